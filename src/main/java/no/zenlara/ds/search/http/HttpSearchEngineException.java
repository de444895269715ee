/*
 * SearchEngineException subtype that carries only a message, thrown by the HTTP search factory.
 */
package no.zenlara.ds.search.http;

import no.zenlara.ds.search.SearchEngineException;

public class HttpSearchEngineException extends SearchEngineException {
    public HttpSearchEngineException(String msg) { super(msg); }
}
