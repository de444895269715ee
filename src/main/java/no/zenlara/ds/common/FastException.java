package no.zenlara.ds.common;

/**
 * Checked top exception type for the ds APIs; the underlying problem, if any, is kept as cause.
 */
public class FastException extends Exception {

    public FastException(String message) {
        super(message);
    }

    public FastException(String message, Throwable cause) {
        super(message, cause);
    }

}
