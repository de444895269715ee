/*
 * Exception raised when a factory cannot be created, carrying a message and the underlying cause.
 */
package no.zenlara.ds.common;

public class FactoryException extends FastException {

    public FactoryException(String message, Throwable cause) {
        super(message, cause);
    }

}
