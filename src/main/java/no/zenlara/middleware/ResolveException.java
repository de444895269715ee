package no.zenlara.middleware;

/**
 * This exception class is used on a unsuccessfull
 * resolve on the ORB.
 *
 */
public class ResolveException extends MiddlewareException {

    /**
     * Passes an explicit null cause, so getCause() returns null.
     */
    public ResolveException(String msg) {
        super(msg, null);
    }

    public ResolveException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
