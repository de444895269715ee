package no.zenlara.ds.search;

import no.zenlara.ds.common.FastException;

/**
 * Signals that a search, or the lookup of a search engine, failed.
 */
public class SearchEngineException extends FastException {

    public SearchEngineException(String message) {
        super(message);
    }
}
