/*
 * Sends search queries to a server as HTTP GET URLs and parses each response body into a query
 * result. A query is first prefiltered by process(query). generateRequest then builds the URL from
 * the cgi-bin base, the result view value and every parameter encoded by this engine's encoder.
 * searchInternal opens the connection, hands the stream to the parser that resolveParser picked
 * from the query's encoding, and closes everything; search postfilters the results. fetchDocuments
 * takes the same route for paging, adding offset and hits to a copy of the query. The static
 * default encoder is copied into each engine when it is constructed, so changing it later does not
 * affect engines that already exist.
 */
package no.zenlara.ds.search.http;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import no.zenlara.ds.search.AbstractFastSearchEngine;
import no.zenlara.ds.search.BaseParameter;
import no.zenlara.ds.search.IQuery;
import no.zenlara.ds.search.IQueryResult;
import no.zenlara.ds.search.IResultParser;
import no.zenlara.ds.search.ISearchParameter;
import no.zenlara.ds.search.ISearchParameters;
import no.zenlara.ds.search.NoSuchParameterException;
import no.zenlara.ds.search.ParseException;
import no.zenlara.ds.search.Query;
import no.zenlara.ds.search.SearchEngineException;
import no.zenlara.ds.search.SearchParameter;
import no.zenlara.util.FDebug;

/**
 * Search engine implementation communication with a server via HTTP.
 *
 */

class HttpSearchEngine extends AbstractFastSearchEngine {

    private final static int DEFAULT_HITS = 10;

    /**
       Default URL encoder which uses
       {@link java.net.URLEncoder#encode} to encode URL
       parameters.
     */

    public final static DSURLEncoder DEFAULT_ENCODER = new DSURLEncoder() {
        // The one-argument URLEncoder.encode uses the platform default charset; for example, a
        // space becomes '+'.
        public String encode(String x) {
            return URLEncoder.encode(x);
        }
    };

    /**
     * Static initializers run in textual order, so if this line came before DEFAULT_ENCODER it
     * would copy null.
     */
    private static DSURLEncoder defaultEncoder = DEFAULT_ENCODER; // must be initialized after DEFAULT_ENCODER !

    /**
     * Affects only engines constructed after this call. Null is rejected so that a constructor can
     * never copy a null encoder.
     */
    public static void setDefaultEncoder(DSURLEncoder defaultEncoder) {
        if (defaultEncoder == null) {
            throw new NullPointerException("Was asked to set null default encoder");
        }
        HttpSearchEngine.defaultEncoder = defaultEncoder;
    }

    public static DSURLEncoder getDefaultEncoder() {
        return HttpSearchEngine.defaultEncoder;
    }

    private static URL processUrl(URL url) {
        try {
            return new URL(url.getProtocol(), url.getHost(), url.getPort(), "/cgi-bin/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Got unexpected error " + e + " creating a URL from " + url + " - should always work!");
        }
    }

    HttpSearchEngine(URL url) {
        this(null, null, url);
    }

    HttpSearchEngine(List colls, URL url) {
        this(null,colls,url);
    }

    HttpSearchEngine(String cluster, URL url) {
        this(cluster,null,url);
    }

    /**
     * The other constructors delegate here; cluster and colls may be null and are passed on
     * unchanged. The Class object used in the error message is looked up once and cached in
     * searchEngineClass.
     */
    HttpSearchEngine(String cluster, List colls, URL url) {
        super(cluster, colls);
        if (url == null) {
            throw new IllegalArgumentException((searchEngineClass == null ?
                                                (searchEngineClass =
                                                 classForName("no.zenlara.ds.search.http.HttpSearchEngine"))
                                                : searchEngineClass) + " got null url in constructor");
        }
        serverUrl = processUrl(url);
        // Each engine takes its own copy of the static default at this point; setEncoder replaces
        // it for this instance only.
        encoder = defaultEncoder; // can be overridden
    }

    public void setEncoder(DSURLEncoder encoder) {
        if (encoder == null) {
            throw new NullPointerException(this + " was asked to set null encoder");
        }
        this.encoder = encoder;
    }
    public DSURLEncoder getEncoder() {
        return encoder;
    }

    // blocking search
    /**
     *  Simple blocking search: forwards the given query.
     */
    public IQueryResult search(String query)
      throws IOException, SearchEngineException {
        return search(new Query(query));
    }

    public IQueryResult search(IQuery query)
        throws SearchEngineException, IOException {
        // Prefiltering runs before the request is generated so that its changes to the query's
        // parameters reach the URL; postfiltering sees the parsed results.
        process(query); // client-side prefiltering
        // false keeps parameters marked resubmit-redundant, which fetchDocuments leaves out.
        String request = generateRequest(query.getSearchParameters(),false);
        IQueryResult results = searchInternal(resolveParser(query),request);
        process(query,results); // client-side postfiltering
        return results;
    }

    /**
     * hasParameter is checked before getParameter, so a NoSuchParameterException here means the
     * parameter set is inconsistent and is raised as an IllegalStateException. A null ENCODING
     * parameter falls back to the default parser.
     */
    private IResultParser resolveParser(IQuery query) {
        if (query.getSearchParameters().hasParameter(BaseParameter.ENCODING)) {
            try {
                ISearchParameter enc = query.getSearchParameters().getParameter(BaseParameter.ENCODING);
                return enc == null ? newDefaultResultParser() : newDefaultResultParser(enc.getStringValue());
            } catch (NoSuchParameterException e) {
                throw new IllegalStateException(this + " detected illegal state, got " + FDebug.stackTrace(e));
            }
        } else {
            return newDefaultResultParser();
        }
    }

    /**
     * Only the value is encoded; the name is appended as is. For example, name q with value "a b"
     * gives "q=a+b" with the default encoder.
     */
    String asRequestParameter(ISearchParameter param) {
        return param.getName()+"="+encoder.encode(param.getStringValue());
    }

    protected IQueryResult fetchDocuments(IQuery query,int offset, int length)
      throws SearchEngineException, IOException {
        ISearchParameters params = new Query(query).getSearchParameters();
        // Paging is sent as offset and hits parameters, on a copy so the caller's query keeps its
        // own; resubmit mode leaves out parameters marked resubmit-redundant.
        params.setParameter(new SearchParameter("offset",offset));
        params.setParameter(new SearchParameter("hits",length));
        String request = generateRequest(params,true);
        // The parser is resolved from the caller's query, which has the same encoding as the copy
        // the request was built from.
        return searchInternal(resolveParser(query),request);
    }

    String generateRequest(ISearchParameters params, boolean resubmit) {
        StringBuffer request = new StringBuffer(String.valueOf(serverUrl));
        try {
            // A missing result view is treated as a programming error rather than a checked search
            // failure.
            request.append(params.getParameter(BaseParameter.RESULT_VIEW).getStringValue());
        } catch (NoSuchParameterException e) {
            throw new IllegalStateException(this + " got " + params + " without " + BaseParameter.RESULT_VIEW + " parameter");
        }
        request.append('?');
        Iterator iter = params.getParameters();

        while (iter.hasNext()) {
            ISearchParameter param = (ISearchParameter)iter.next();
            BaseParameter base = param.getBaseParameter();
            if (resubmit && base != null && base.isResubmitRedundant()) {
                        continue; // skip if redundant
            }
            request.append(asRequestParameter(param));
            // A separator is appended after a parameter only when the iterator still has elements.
            if (iter.hasNext()) {
                request.append('&');
            }
        }
        return request.toString();
    }

    /**
     * Opens the connection with HttpURLConnection's default GET method and lets the parser read
     * the whole buffered stream before the finally block closes it. ConnectException,
     * MalformedURLException and ParseException become SearchEngineException; other IOExceptions,
     * such as those getInputStream raises for an HTTP error status, propagate unchanged.
     */
    private IQueryResult searchInternal(IResultParser parser, String request)
      throws SearchEngineException, IOException {

        IQueryResult result = null;
        URL url = null;
        HttpURLConnection conn = null;
        InputStream istream = null;

        try {

            url = new URL(request);
            conn = (HttpURLConnection)url.openConnection();

            istream = new BufferedInputStream(conn.getInputStream());

            result = parser.parse(istream);

        } catch (ConnectException e) {
            throw new SearchEngineException(this + " failed to connect to "
              + serverUrl + " with full url " + request + ", got " + e);
        } catch (MalformedURLException e) {
            throw new SearchEngineException(this + " got malformed url " + request + ": " + e);
        } catch (ParseException e) {
            throw new SearchEngineException(this + " got parse failure " + request + ": " + e);
        } finally {

            // Close and disconnect failures are printed and swallowed so they do not replace the
            // result or an exception already in flight. The two steps are in separate try blocks,
            // so disconnect is still attempted when close fails.
            try {
                if (istream != null) {
                    istream.close();
                }
            } catch (Throwable e) {
                System.err.println(this + " failed to close " + istream + " from " + url);
                e.printStackTrace();
                System.err.println("Continuing ...");
            }

            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Throwable e) {
                System.err.println(this + " failed to disconnect " + conn + " from " + url);
                e.printStackTrace();
                System.err.println("Continuing ...");
            }
        }
        return result;
    }

    /**
     * Set once from processUrl; every request string starts with this base.
     */
    private final URL serverUrl;
    private DSURLEncoder encoder;

    public String subclassToString() {
        return "url:"+serverUrl;
    }

    /**
     * Cached lazily by the constructor. classForName turns ClassNotFoundException into
     * NoClassDefFoundError, so the lookup throws no checked exception.
     */
    static Class searchEngineClass = null;
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
