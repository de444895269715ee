package no.zenlara.middleware;

/**
 * Thrown by the activate method of a servant when
 * an unexpected fatal error has occured.
 *
 */
public class FatalException extends MiddlewareException {

    /**
     * Package-private; activate() throws it when the POA reports WrongPolicy.
     */
    FatalException(String msg) {
        super(msg);
    }

    FatalException(String msg, Throwable cause) {
        super(msg,cause);
    }
}
