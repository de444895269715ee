package no.zenlara.util;

/**
 * Objects with exceptions wrapped as Objects.
 */
public interface IWrappedException {
  /**
   * Exceptions can be propagated as simple exceptions, or as wrapped
   * (ie. complex) exceptions. This function should return the wrapped
   * <code>inner</code> exception.
   */
  public Exception getInnerException();
}
