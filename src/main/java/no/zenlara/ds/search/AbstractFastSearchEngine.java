package no.zenlara.ds.search;

import java.io.IOException;
import java.util.List;

/**
 * Base of the search engines: holds the cluster and collections searched, ties each parsed result
 * to its query and to this engine, and fetches further pages of a result for its documents.
 */
public abstract class AbstractFastSearchEngine implements IFastSearchEngine, IDocSumRetriever {

    private final String cluster;
    private final List collections;

    /**
     * Either may be null.
     */
    protected AbstractFastSearchEngine(String cluster, List collections) {
        this.cluster = cluster;
        this.collections = collections;
    }

    public List getCollections() {
        return collections;
    }

    /**
     * The first collection, or null.
     */
    public String getCollection() {
        return collections == null || collections.isEmpty() ? null : String.valueOf(collections.get(0));
    }

    public String getCluster() {
        return cluster;
    }

    /**
     * Client-side prefiltering of a query before it is sent; does nothing here.
     */
    protected void process(IQuery query) {
    }

    /**
     * Client-side postfiltering: completes the parsed result, so that its documents and clusters can
     * be read and missing pages are fetched through this engine.
     */
    protected void process(IQuery query, IQueryResult result) {
        QueryResult r = (QueryResult)result;
        r.setOriginalQuery(query);
        r.setSource(this);
        r.setRetriever(this);
        r.doneConstructing();
        r.initializeClusters();
    }

    protected IResultParser newDefaultResultParser() {
        return newDefaultResultParser(IResultParser.DEFAULT_ENCODING);
    }

    protected IResultParser newDefaultResultParser(String encoding) {
        return new ResultParser(encoding);
    }

    /**
     * Runs the query for length hits from the 0-based offset.
     */
    protected abstract IQueryResult fetchDocuments(IQuery query, int offset, int length)
        throws SearchEngineException, IOException;

    public List retrieveDocSums(IQuery query, int start, int count)
        throws SearchEngineException, IOException {
        return ((QueryResult)fetchDocuments(query, start, count)).getDocSums();
    }

    public abstract String subclassToString();

    public String toString() {
        return getClass().getName() + "[cluster:" + cluster + ", collections:" + collections + ", "
            + subclassToString() + "]";
    }
}
