package no.zenlara.ftree;

import java.util.Properties;

import no.zenlara.util.AbstractProperties;
import no.zenlara.util.FDebug;
import no.zenlara.util.PropertyException;

/**
 * FTree properties, overriding reading C++ FTrees and caching issues
 */
public class FTreeProperties extends AbstractProperties {

  public static final String SYSPROP_PREFIX="fast.ftree.";/**{@inheritDoc}*/
  public String getPropertyPrefix() {return SYSPROP_PREFIX;}

  public static final String SYSPROP_FTREECONF="ftreeconf"; //change filename for fancier configs
  public static final String PROP_INDEXINPUTFTREES="indexinputftrees";
  public static final String PROP_CACHEFTREEREPS="cacheftreereps";

  private static int instanceCount=0;

  private static FTreeProperties singleton;
  /**
   * Retrieve static, singleton instance of FTree properties
   */
  public static synchronized FTreeProperties getSingleton() {
    // Created lazily under the class lock. A failed attempt leaves singleton null, so the next
    // call tries again.
    if (singleton == null) {
      try {
        singleton=new FTreeProperties();
      } catch(Exception e) {
        throw new RuntimeException("Could not initialize FTreeProperties, got "+e);
      }
    }
    return singleton;
  }
   
  /**
   * Instantiate a singleton FTreeProps instance.
   * @throws PropertyException if anything fails wrt loading
   */
  protected FTreeProperties() throws PropertyException {
    super(SYSPROP_FTREECONF, DEFAULT, true);
    // Any second construction throws, including from subclasses. The first construction records
    // its stack trace after the check, for use in that message.
    if(instanceCount++>0) 
      throw new RuntimeException("Multiple instantiations of "+this+", last time from "+stackTraceFromFirstInit);
    stackTraceFromFirstInit=FDebug.stackTrace(new Throwable());
  }
   
  static final String DEFAULT="no.zenlara.ftree.properties";
   
  private static String stackTraceFromFirstInit=null;
   
  private boolean indexinputftrees;          /**Hash input ftrees?*/
  public boolean isIndexinputftrees() {return indexinputftrees;}
  
  private boolean cacheftreereps;          /**Cache representations of ftrees*/
  public boolean isCacheftreereps() {return cacheftreereps;}
  
  /**{@inheritDoc}*/
  protected void resolveProperties(boolean override) throws PropertyException {
    // Both flags are false when the property is absent.
    indexinputftrees = resolveBooleanProperty(PROP_INDEXINPUTFTREES, override, Boolean.FALSE);
    cacheftreereps = resolveBooleanProperty(PROP_CACHEFTREEREPS, override, Boolean.FALSE);
  }
   
    /**{@inheritDoc}*/
  protected Properties resolvePropertiesSource() throws PropertyException {
    return resolvePropsSourceFromSystemProp(SYSPROP_FTREECONF,DEFAULT);  
  }
   
  /**
   * {@inheritDoc}
   */
  public String toString() {
    return "ftreeproperties: "+getProperties();
  }

  /**
   * Reload this configuration and override any static references to
   * this.
   * @throws PropertyException if we can't load the file again
   * @see #resolveProperties
   */
  public static void rehashSingleton() throws PropertyException {
  	rehashSingleton(true); //true by default
  }
  /**
   * Reloads into the existing instance, so held references see new values. FTreeInputStream copies
   * indexinputftrees at construction, so existing streams keep the old value.
   */
  public static void rehashSingleton(boolean override) throws PropertyException {
    getSingleton().rehash(override);
  }
   
}
