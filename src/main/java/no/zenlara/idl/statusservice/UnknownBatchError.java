package no.zenlara.idl.statusservice;

/**
 * The IDL exception statusservice::unknown_batch_error; its what is the message.
 */
public final class UnknownBatchError extends Exception {

    public UnknownBatchError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
