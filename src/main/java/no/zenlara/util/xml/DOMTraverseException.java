package no.zenlara.util.xml;

/**
 * <code>DOMTraverseException</code> is used to signal processing problems to
 * callers.
 */
public class DOMTraverseException extends XMLTraverseException {
    /**
     * Signals a failure while walking a DOM document; see XMLTraverseException.getMessage for
     * message format.
     */
    public DOMTraverseException(String msg) {
        super(msg);
    }

    public DOMTraverseException(Exception e) {
        super(e);
    }

    public DOMTraverseException(Exception e, String msg) {
        super(e, msg);
    }
}
