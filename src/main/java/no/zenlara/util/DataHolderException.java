/*
 * Checked exception, carrying only a message, for values wrapping another type.
 */
package no.zenlara.util;

public class DataHolderException extends Exception {

  public DataHolderException(String msg) {
    super(msg);
  }
  
}
