/*
 * Strategy for turning a parameter value into text for a request URL.
 */
package no.zenlara.ds.search.http;

public interface DSURLEncoder {
    public String encode(String x);
}
