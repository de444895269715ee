package no.zenlara.util;

import java.util.Properties;

/**
 * Application specific data that can be stored in <code>Properties</code>
 * object.
 */
public interface IProperties {
  /**
   * Properties can be used apart from their data instances because of their
   * prefices. This string should not contain a trailing colon.
   */
  public abstract String getPropertyPrefix();

  /**
   * @return true if property exists and is non-null.
   */
  public boolean hasProperty(String id);

  /**
   * Sets value of property with no prefix.
   */
  public void setProperty(String id, String value);

  /**
   * @return value of property with no prefix.
   */
  public String getProperty(String id);

  /**
   * @return value of int property with no prefix
   * @throws NumberFormatException
   */
  public int getIntProperty(String id);

  /**
   * Sets value of property with no prefix
   */
  public void setIntProperty(String id, int value);

  /**
   * @return value of boolean property with no prefix
   * @throws NumberFormatException
   */
  public boolean getBooleanProperty(String id);

  /**
   * Sets value of property with no prefix
   */
  public void setBooleanProperty(String id, boolean value);

  /**
   * Returns <code>Properties</code> that <code>IProperties</code> is
   * currently backed up by.
   */
  public Properties getPropertiesSource();

  /**
   * Rehash <code>IProperties</code> from the integrated <code>Properties</code>
   * file.
   * 
   * @throws PropertyException
   */
  public void rehash() throws PropertyException;

  /**
   * Rehash <code>IProperties</code> from <code>properties</code> with
   * defaults into <code>propertiesOut</code>
   * 
   * @param overwrite
   *           should rehashing overwrite processed properties
   * @throws PropertyException
   */
  public void rehash(boolean overwrite) throws PropertyException;

  /**
   * Rehash <code>IProperties</code> from source file. Sets processed
   * properties.
   * 
   * @throws PropertyException
   */
  public void rehash(Properties source) throws PropertyException;

  /**
   * Rehash <code>IProperties</code> from <code>properties</code> with
   * defaults into <code>propertiesOut</code>
   * 
   * @param overwrite
   *           should rehashing overwrite processed properties
   * @throws PropertyException
   */
  public void rehash(Properties source, boolean overwrite)
      throws PropertyException;
}
