package no.zenlara.idl.statusservice;

/**
 * The IDL exception statusservice::in_recovery_mode; its what is the message.
 */
public final class InRecoveryMode extends Exception {

    public InRecoveryMode(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
