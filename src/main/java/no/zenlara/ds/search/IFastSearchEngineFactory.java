package no.zenlara.ds.search;

import java.net.MalformedURLException;

/**
 * Search engine factory defines the generated search engine.
 */
public interface IFastSearchEngineFactory {
    /**
     * Creates a new engine.
     */
    IFastSearchEngine createSearchEngine( String param ) throws MalformedURLException;
}
