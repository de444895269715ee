package no.zenlara.idl.indexing;

/**
 * The IDL exception indexing::unknown_collection_error; its what is the message.
 */
public final class UnknownCollectionError extends Exception {

    public UnknownCollectionError(String what) {
        super(what);
    }

    public String getWhat() {
        return getMessage();
    }
}
