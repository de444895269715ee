package no.zenlara.ds.search;

/**
 * Signals an improperly built query.
 */
public class QueryException extends SearchEngineException {

    public QueryException(String message) {
        super(message);
    }
}
