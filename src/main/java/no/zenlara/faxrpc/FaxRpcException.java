/*
 * Base checked exception for the API, keeping its cause in its own field and returning it from
 * getCause.
 */
package no.zenlara.faxrpc;

/**
 * Common top exception type for this API.
 */
public class FaxRpcException
    extends Exception {

    private final Throwable cause;
    /**
     * The constructors accept only Exception causes, so this returns the stored cause or null.
     */
    public Exception initCause() {
	return this.cause instanceof Exception ? (Exception)this.cause : null;
    }
    public Throwable getCause() {
	return this.cause;
    }

    public FaxRpcException(String msg) {
	this(msg, null);
    }

    public FaxRpcException(String msg, Exception cause) {
	super(msg);
	this.cause = cause;
    }
}
