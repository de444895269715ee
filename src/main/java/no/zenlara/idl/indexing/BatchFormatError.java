package no.zenlara.idl.indexing;

/**
 * The IDL exception indexing::batch_format_error; its what is the message.
 */
public final class BatchFormatError extends Exception {

    public BatchFormatError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
