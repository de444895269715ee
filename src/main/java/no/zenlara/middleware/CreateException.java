package no.zenlara.middleware;

/**
 * Exception class for all exceptions which
 * might occure in the create process of an object.
 *
 */
public class CreateException extends MiddlewareException {

    /**
     * Package-private, so only classes in this package construct it.
     */
    CreateException(String msg) {
        super(msg);
    }
    
    CreateException(String msg, Throwable cause) {
        super(msg,cause);
    }
}
