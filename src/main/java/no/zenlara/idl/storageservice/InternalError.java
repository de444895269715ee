package no.zenlara.idl.storageservice;

/**
 * The IDL exception storageservice::internal_error; its error is the message.
 */
public final class InternalError extends Exception {
    private final String traceback;

    public InternalError(String error, String traceback) {
        super(error);
        this.traceback = traceback;
    }

    public String getError() {
        return getMessage();
    }

    public String getTraceback() {
        return traceback;
    }
}
