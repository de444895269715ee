package no.zenlara.idl.indexing;

/**
 * The IDL exception indexing::queue_full_error; its what is the message.
 */
public final class QueueFullError extends Exception {

    public QueueFullError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
