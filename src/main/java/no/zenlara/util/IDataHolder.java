package no.zenlara.util;

/**
 * Data holders store data and hide data type information.
 * Functions accepting IDataHolder parameters can therefore
 * wrap accepted data objects.
 */
public interface IDataHolder extends IExplicitlyTypedWrapper {
  /**
   * Should return an informative <code>String</code> for this valued object.
   */
  public String toValueString();
  
  /**
   * @return true if IDataHolder is considered as primitive.
   */
  public boolean isPrimitive();
}
