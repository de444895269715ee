/*
 * Wraps one SearchParameters map and forwards every lookup to it. The typed getters fetch the
 * parameter and convert it with getIntValue or getBoolValue. A missing name therefore raises
 * NoSuchParameterException, and an unreadable value raises ParameterTypeException. The no-argument
 * and query-string constructors preset the result view. The copy constructor instead takes exactly
 * the source's parameters.
 */
package no.zenlara.ds.search;

import java.io.Serializable;

/**
 * A query: its search parameters, with the query string under {@link BaseParameter#QUERY}.
 */
public class Query implements IQuery, Serializable {

    /**
     * The result view a new query gets; the request goes to /cgi-bin/&lt;resultview&gt;.
     */
    public static final String DEFAULT_RESULT_VIEW = "search";

    private final SearchParameters parameters = new SearchParameters();

    public Query() {
        // Set first, so it comes first when the parameters are iterated.
        parameters.setParameter(new SearchParameter(BaseParameter.RESULT_VIEW, DEFAULT_RESULT_VIEW));
    }

    public Query(String queryString) {
        this();
        // Chains to this() so the default result view is present, and the query string follows it
        // in iteration order.
        parameters.setParameter(new SearchParameter(BaseParameter.QUERY, queryString));
    }

    /**
     * Copies the parameters, so changing either query leaves the other as it was.
     */
    public Query(IQuery query) {
        // Does not call this(), so the result view exists only if the source has one. The source's
        // order is kept.
        parameters.addParameters(query.getSearchParameters());
    }

    /**
     * Returns null when no query string is set.
     */
    public String getQueryString() {
        try {
            // A missing QUERY parameter becomes null instead of an exception.
            return getStringParameter(BaseParameter.QUERY);
        } catch (NoSuchParameterException e) {
            return null;
        }
    }

    public ISearchParameters getSearchParameters() {
        // Returns the live map, not a copy, so setting a parameter on it changes this query.
        return parameters;
    }

    public ISearchParameter getParameter(String name) throws NoSuchParameterException {
        return parameters.getParameter(name);
    }

    public ISearchParameter getParameter(BaseParameter parameterType) throws NoSuchParameterException {
        return parameters.getParameter(parameterType);
    }

    public boolean hasParameter(String name) {
        return parameters.hasParameter(name);
    }

    public boolean hasParameter(BaseParameter parameterType) {
        return parameters.hasParameter(parameterType);
    }

    public String getStringParameter(String id) throws NoSuchParameterException {
        return getParameter(id).getStringValue();
    }

    public String getStringParameter(BaseParameter id) throws NoSuchParameterException {
        return getParameter(id).getStringValue();
    }

    public int getIntParameter(String id) throws NoSuchParameterException, ParameterTypeException {
        return getParameter(id).getIntValue();
    }

    public int getIntParameter(BaseParameter id) throws NoSuchParameterException, ParameterTypeException {
        return getParameter(id).getIntValue();
    }

    public boolean getBoolParameter(String id) throws NoSuchParameterException, ParameterTypeException {
        return getParameter(id).getBoolValue();
    }

    public boolean getBoolParameter(BaseParameter id) throws NoSuchParameterException, ParameterTypeException {
        return getParameter(id).getBoolValue();
    }

    public String toString() {
        return "Query[" + parameters + "]";
    }
}
