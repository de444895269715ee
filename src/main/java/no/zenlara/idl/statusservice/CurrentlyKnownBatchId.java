package no.zenlara.idl.statusservice;

/**
 * The IDL exception statusservice::currently_known_batch_id; its what is the message.
 */
public final class CurrentlyKnownBatchId extends Exception {

    public CurrentlyKnownBatchId(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
