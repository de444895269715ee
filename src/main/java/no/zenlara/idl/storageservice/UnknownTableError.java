package no.zenlara.idl.storageservice;

/**
 * The IDL exception storageservice::unknown_table_error; its table is the message.
 */
public final class UnknownTableError extends Exception {

    public UnknownTableError(String table) {
        super(table);
    }

    public String getTable() {
        return getMessage();
    }
}
