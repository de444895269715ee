/*
 * Each createParameter overload wraps its arguments in a SearchParameter, and the createParameters
 * overloads gather them into a new SearchParameters. The createQuery overloads build a Query from
 * a string, a parameter set or both. Subclasses get all of it without overriding anything.
 */
package no.zenlara.ds.search;

/**
 * Builds {@link Query}, {@link SearchParameters} and {@link SearchParameter} objects.
 */
public abstract class AbstractQueryFactory implements IQueryFactory {

    public AbstractQueryFactory() {
    }

    public IQuery createQuery(String queryString) {
        return new Query(queryString);
    }

    /**
     * The query string wins over a query parameter among the given ones.
     */
    public IQuery createQuery(String queryString, ISearchParameters searchParameters) {
        // Parameters go in first and QUERY is set after. If the parameter set already names query
        // "a" and queryString is "b", QUERY ends as "b".
        IQuery query = createQuery(searchParameters);
        query.getSearchParameters().setParameter(new SearchParameter(BaseParameter.QUERY, queryString));
        return query;
    }

    public IQuery createQuery(ISearchParameters searchParameters) {
        // Starts from an empty Query and adds every given parameter to its own parameter set.
        IQuery query = new Query();
        query.getSearchParameters().addParameters(searchParameters);
        return query;
    }

    public ISearchParameters createParameters() {
        return new SearchParameters();
    }

    public ISearchParameters cloneParameters(ISearchParameters original) {
        // The copy is a new SearchParameters filled through addParameters, the same way
        // createQuery(ISearchParameters) fills a query.
        ISearchParameters copy = new SearchParameters();
        copy.addParameters(original);
        return copy;
    }

    public ISearchParameters createParameters(ISearchParameter p0) {
        // The fixed-arity overloads only wrap their arguments in an array for
        // createParameters(ISearchParameter[]).
        return createParameters(new ISearchParameter[] {p0});
    }

    public ISearchParameters createParameters(ISearchParameter p0, ISearchParameter p1) {
        return createParameters(new ISearchParameter[] {p0, p1});
    }

    public ISearchParameters createParameters(ISearchParameter p0, ISearchParameter p1, ISearchParameter p2) {
        return createParameters(new ISearchParameter[] {p0, p1, p2});
    }

    public ISearchParameters createParameters(ISearchParameter p0, ISearchParameter p1, ISearchParameter p2, ISearchParameter p3) {
        return createParameters(new ISearchParameter[] {p0, p1, p2, p3});
    }

    public ISearchParameters createParameters(ISearchParameter[] parameters) {
        ISearchParameters result = new SearchParameters();
        // Sets parameters in array order, so a later parameter with the same name replaces an
        // earlier one, as QUERY does in createQuery.
        for (int i = 0; i < parameters.length; i++) {
            result.setParameter(parameters[i]);
        }
        return result;
    }

    public ISearchParameter createParameter(String name, int value) {
        return new SearchParameter(name, value);
    }

    public ISearchParameter createParameter(BaseParameter name, int value) {
        return new SearchParameter(name, value);
    }

    public ISearchParameter createParameter(String name, String value) {
        return new SearchParameter(name, value);
    }

    public ISearchParameter createParameter(BaseParameter name, String value) {
        return new SearchParameter(name, value);
    }

    public ISearchParameter createParameter(SearchType searchType) {
        // A search type becomes a TYPE parameter holding its toString value.
        return new SearchParameter(BaseParameter.TYPE, searchType.toString());
    }

    public ISearchParameter createParameter(String name, boolean value) {
        return new SearchParameter(name, value);
    }

    public ISearchParameter createParameter(BaseParameter name, boolean value) {
        return new SearchParameter(name, value);
    }
}
