package no.zenlara.idl.indexing;

/**
 * The IDL exception indexing::internal_error; its what is the message.
 */
public final class InternalError extends Exception {

    public InternalError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
