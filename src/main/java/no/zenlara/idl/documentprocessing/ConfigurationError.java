package no.zenlara.idl.documentprocessing;

/**
 * The IDL exception documentprocessing::configuration_error; its what is the message.
 */
public final class ConfigurationError extends Exception {

    public ConfigurationError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
