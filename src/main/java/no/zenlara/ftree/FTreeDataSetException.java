/*
 * Signals a failed store of a value, optionally naming the offered class and the target type code.
 */
package no.zenlara.ftree;

public class FTreeDataSetException extends FTreeDataException {
  public FTreeDataSetException(final String message) {
    super(message);
  }

  public FTreeDataSetException(final Class got, final int datatype) {
    super("Tried to set " + got + " in datatype " + datatype);
  }
}
