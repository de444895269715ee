package no.zenlara.idl.storageservice;

/**
 * The IDL exception storageservice::table_exists_error; its table is the message.
 */
public final class TableExistsError extends Exception {

    public TableExistsError(String table) {
        super(table);
    }

    public String getTable() {
        return getMessage();
    }
}
