package no.zenlara.ds.search;

/**
 * Signals that a query has no parameter of the name asked for.
 */
public class NoSuchParameterException extends QueryException {

    public NoSuchParameterException(String message) {
        super(message);
    }
}
