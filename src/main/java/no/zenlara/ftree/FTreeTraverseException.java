package no.zenlara.ftree;

/**
 *
 * The FTreeTraverseException class is a subclass of FTreeException
 * signifying that an exception of some sort has occurred during the
 * traversal of an FTree tree.
 *
 */

public class FTreeTraverseException extends FTreeException {
    /**
     * Constructs an FTreeTraverseException with the specified detail message.
     *
     * @param   s   the detail message.
     */
    public FTreeTraverseException(String s) {
        // Message only, with no nested cause.
        super(s);
    }

    /**
     * Constructs an FTreeTraverseException with the specified detail
     * message and nested exception.
     *
     * @param   s the detail message
     * @param   e the nested exception
     *
     */
    public FTreeTraverseException(String s, Exception e) {
        // Keeps e as the nested exception next to the message.
        super(s, e);
    }

    /**
     * Constructs an FTreeTraverseException wrapping the specified
     * nested exception.
     *
     * @param   e the nested exception
     *
     */
    public FTreeTraverseException(Exception e) {
        // Wraps e without a message of its own; FTreeException decides what the message becomes.
        super(e);
    }
}
