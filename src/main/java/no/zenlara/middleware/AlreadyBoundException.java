package no.zenlara.middleware;

/**
 * An already bound exception class.
 * Thrown by nameservice-implementation when
 * a servant is bound to other servant than 
 * this servant (different IOR).
 *
 * This might be thrown on bind of servant.
 *
 */
public class AlreadyBoundException extends Exception {
    /**
     * Extends Exception directly, so catching MiddlewareException does not catch it.
     */
    AlreadyBoundException(String msg) {
        super(msg);
    }

    AlreadyBoundException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
