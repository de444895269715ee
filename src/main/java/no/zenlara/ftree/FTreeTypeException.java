package no.zenlara.ftree;

/**
 *
 * The FTreeTypeException class is a subclass of FTreeException
 * signifying that a type cast to an incompatible type has been tried.
 *
 */

public class FTreeTypeException extends FTreeException {

    /**
     * Constructs an FTreeTypeException with the specified detail message.
     *
     * @param   s the detail message.
     */

    public FTreeTypeException(String s) {
        // Message only, with no nested cause.
        super(s);
    }

    /**
     * Constructs an FTreeTypeException with the specified detail
     * message and nested exception.
     *
     * @param   s the detail message
     * @param   e the nested exception
     *
     */

    public FTreeTypeException(String s, Exception e) {
        // Keeps e as the nested exception, for example the failure of the cast that was tried.
        super(s, e);
    }
}
