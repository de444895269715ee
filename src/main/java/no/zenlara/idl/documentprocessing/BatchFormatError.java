package no.zenlara.idl.documentprocessing;

/**
 * The IDL exception documentprocessing::batch_format_error; its what is the message.
 */
public final class BatchFormatError extends Exception {

    public BatchFormatError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
