package no.zenlara.idl.storageservice;

/**
 * The IDL exception storageservice::key_too_long; its key is the message.
 */
public final class KeyTooLong extends Exception {

    public KeyTooLong(String key) {
        super(key);
    }

    public String getKey() {
        return getMessage();
    }
}
