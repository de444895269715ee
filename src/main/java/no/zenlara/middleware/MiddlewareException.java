package no.zenlara.middleware;

/**
 * Base exception class extended by all other exception within
 * the middleware.
 */
public class MiddlewareException extends Exception {

    /**
     * The cause is kept here and returned by getCause(); it is null when none is given.
     */
    private final Throwable cause;

    public Throwable getCause() {
        return cause;
    }

    public MiddlewareException(String msg, Throwable cause) {
        super(msg);
        this.cause = cause;
    }

    MiddlewareException(String msg) {
        this(msg, null);
    }
}
