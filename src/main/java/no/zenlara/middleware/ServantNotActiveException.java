package no.zenlara.middleware;

/**
 * Thrown when a servant is not active and the operations on
 * the servant cannot be performed.
 * 
 */
public class ServantNotActiveException extends MiddlewareException {

    /**
     * Both constructors are public, so code outside this package can throw it.
     */
    public ServantNotActiveException(String msg) {
        super(msg);
    }

    public ServantNotActiveException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
