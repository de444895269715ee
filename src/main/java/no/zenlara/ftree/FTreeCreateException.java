package no.zenlara.ftree;

/**
 * An exception used to indicate that some error occurred
 * on creation of an FTree component. It is possible to
 * chain FTreeCreation exceptions. Chaining, however, can
 * prove confusing and should be used sparingly.
 */
public class FTreeCreateException extends FTreeException {

  /**
   * Creates a new FTreeCreateException.
   * 
   * @param message A string describing the underlying cause of
   * the trouble.
   */
  public FTreeCreateException(final String message) {
    // No nested cause is stored, so getException() returns null.
    super(message);
  }
  /**
   * Creates a new FTreeCreateException.
   * Basically use this to signal error conditions like:
   * <ul>
   * <li>Oops, could not set a String in an Integer node.
   * </ul>
   * 
   * @param message A string describing the underlying cause of
   * the trouble.
   * @param e The exception that caused the creation error.
   */
  public FTreeCreateException(final String message,
                              final Exception e) {
    super(message, e);
  }
  /**
   * Creates a new FTreeCreateException.
   * Basically use this to signal error conditions like:
   * <ul>
   * <li>Whatever exception you caught probably holds a clue to
   * why your creation fails.
   * </ul>
   * 
   * @param e The exception that caused the creation error.
   */
  public FTreeCreateException(final Exception e) {
    // The cause is wrapped under a fixed generic message, so any detail is found only in the
    // nested exception.
    super("Error creating FTree", e);
  }
}
