/*
 * Base unchecked exception for the API, keeping an optional RuntimeException cause in its own
 * field and returning it from getCause.
 */
package no.zenlara.faxrpc;

/**
 * Common top runtime exception type for this API.
 */
public class FaxRpcRuntimeException
    extends RuntimeException {

    private final Throwable cause;
    /**
     * The constructor accepts only RuntimeException causes, so this returns the stored cause or
     * null.
     */
    public Exception initCause() {
	return this.cause instanceof RuntimeException ? (RuntimeException)this.cause : null;
    }
    public Throwable getCause() {
	return this.cause;
    }

    public FaxRpcRuntimeException(String msg) {
	this(msg, null);
    }

    public FaxRpcRuntimeException(String msg, RuntimeException cause) {
	super(msg);
	this.cause = cause;
    }
}
