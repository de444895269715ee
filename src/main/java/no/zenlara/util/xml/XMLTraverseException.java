package no.zenlara.util.xml;

/**
 * <code>XMLTraverseException</code> is used to signal processing problems to
 * callers. This may be encapsulated exceptions or general processing problems.
 */
public class XMLTraverseException extends Exception {
    private final Exception e;

    public Exception getTraverseException() {
        return e;
    }
    
    public XMLTraverseException(String msg) {
        this(null, msg);
    }
    
    /**
     * e must not be null; its message becomes this exception's message.
     */
    public XMLTraverseException(Exception e) {
        this(e, e.getMessage());
    }
    
    public XMLTraverseException(Exception e, String msg) {
        super(msg);
        this.e = e;
    }

    /**
     * Always appends the inner exception, so a message-only instance ends with "inner exception:
     * null".
     */
    public String getMessage() {
        return super.getMessage() + ", inner exception: " + e;
    }
}
