package no.zenlara.idl.documentprocessing;

/**
 * The IDL exception documentprocessing::system_resource_error; its what is the message.
 */
public final class SystemResourceError extends Exception {

    public SystemResourceError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
