package no.zenlara.idl.indexing;

/**
 * The IDL exception indexing::client_already_running_error; its what is the message.
 */
public final class ClientAlreadyRunningError extends Exception {

    public ClientAlreadyRunningError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
