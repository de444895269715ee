package no.zenlara.idl.documentprocessing;

/**
 * The IDL exception documentprocessing::service_unavailable; its what is the message.
 */
public final class ServiceUnavailable extends Exception {

    public ServiceUnavailable(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
