package no.zenlara.ftree;

public abstract class FTreeException extends Exception
{
  /**
   * Gets the exception that is nested as _the cause_ of this
   * Exception.
   */
  public Exception getException() { return exception; }

  public FTreeException(final String message, final Exception e)
  {
    // The cause is kept only in this field and is not passed to Exception, so getCause() does not
    // return it.
    super(message);
    this.exception = e;
  }

  public FTreeException(final String message) {
    this(message, null);
  }

  /**
   * Creates a new <code>FTreeException</code> with the specified
   * <code>java.lang.Exception</code> as the Exception caused.
   *
   * @param e The <code>java.lang.Exception</code> that occurred,
   *          making this exception a necessity.
   */
  public FTreeException(final Exception e) {
    this("Error in FTree", e);
  }

  public String toString() {
    // The nested exception goes on its own line and prints as null when there is none.
    return getMessage() + "\n" + getException();
  }

  /**
   * The nested cause of this exception. It is possible to create
   * exception stacks by nesting exceptions.
   * May be null.
   */
  private final Exception exception;
}
