/*
 * Unchecked exception holding a message and, optionally, a cause, both handed to RuntimeException.
 */
package no.zenlara.ds.common;

/**
 * Unchecked counterpart of <code>FastException</code>.
 */
public class FastRuntimeException extends RuntimeException {

    public FastRuntimeException(String message) {
        super(message);
    }

    public FastRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
