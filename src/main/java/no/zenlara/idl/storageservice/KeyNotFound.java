package no.zenlara.idl.storageservice;

/**
 * The IDL exception storageservice::key_not_found; its key is the message.
 */
public final class KeyNotFound extends Exception {

    public KeyNotFound(String key) {
        super(key);
    }

    public String getKey() {
        return getMessage();
    }
}
