package no.zenlara.idl.anchortext;

/**
 * The IDL exception anchortext::server_unavailable_error; its what is the message.
 */
public final class ServerUnavailableError extends Exception {

    public ServerUnavailableError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
