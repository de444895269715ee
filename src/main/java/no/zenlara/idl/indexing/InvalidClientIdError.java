package no.zenlara.idl.indexing;

/**
 * The IDL exception indexing::invalid_client_id_error; its what is the message.
 */
public final class InvalidClientIdError extends Exception {

    public InvalidClientIdError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
