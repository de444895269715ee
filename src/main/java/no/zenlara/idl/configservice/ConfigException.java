package no.zenlara.idl.configservice;

/**
 * The IDL exception configservice::config_exception; its message is the message.
 */
public final class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }
}
