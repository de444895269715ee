/*
 * Unchecked exception that carries only a message and no cause.
 */
package no.zenlara.util;

public class DataHolderRuntimeException extends RuntimeException {

  public DataHolderRuntimeException(String msg) {
    super(msg);
  }
  
}
