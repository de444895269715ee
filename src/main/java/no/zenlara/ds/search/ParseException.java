package no.zenlara.ds.search;

/**
 * Signals that an answer from a search engine could not be parsed.
 */
public class ParseException extends SearchEngineException {

    public ParseException(String message) {
        super(message);
    }
}
