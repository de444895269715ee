package no.zenlara.util;

/**
 * Programming objects adhering to this interface wrap
 * other objects with explicit type information.
 * <code>IExplicitlyTypedWrappers</code> should also override
 * <code>Object.equals(Object)</code> as returning true when
 * other <code>IExplicitlyTypedWrappers</code>s wrap otherwise
 * equivalent objects.
 * <code>IExplicitlyTypedWrappers</code> can be created by
 * <code>no.zenlara.util.DataHolderFactory</code>.
 * 
 */
public interface IExplicitlyTypedWrapper {
  /**
   * Objects wrapped by <code>IExplicitlyTypedWrapper</code> maps
   * onto Java <code>Object</code>s directly.
   */
  public Object getObject();
  
  /**
   * @return type of object that <code>IExplicitlyTypedWrapper</code>
   * represents by default.
   */
  public Class getType();
}
