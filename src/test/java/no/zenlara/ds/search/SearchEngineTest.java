/*
 * Starts a local query server for each test from a documents file, makes an engine for its URL and
 * searches through it. The tests cover paging through all hits, navigation filters built from a
 * first result's navigators and modifiers, clustering, the query transformations of a resubmitted
 * query, and the error from an unreachable port. Navigated searches start from
 * result.getOriginalQuery, so each filter is applied to the query that produced the navigators.
 */
package no.zenlara.ds.search;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.util.ListIterator;

import no.zenlara.stubs.search.QueryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Searches through an engine made from a URL, against the query server stand-in.
 */
public class SearchEngineTest {

    private QueryServer server;
    private IFastSearchEngine engine;

    @Before
    public void start() throws Exception {
        server = QueryServer.start(0, new File("stubs/search-documents.txt"));
        // A new server and engine per test keep any state from carrying over between tests.
        engine = FastSearchEngineFactory.newInstance().createSearchEngine("http://127.0.0.1:" + server.getPort() + "/any/path");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String field(IDocumentSummary doc, String name) {
        return doc.getSummaryField(name).getSummary();
    }

    private static IQuery navigated(IQuery query) {
        // Turns navigation on, so results include navigators such as sitenavigator and
        // yearnavigator.
        query.getSearchParameters().setParameter(new SearchParameter(BaseParameter.NAVIGATION, true));
        return query;
    }

    @Test
    public void testHitsPastTheFirstPage() throws Exception {
        IQuery query = new Query("search");
        IQueryResult result = engine.search(query);
        // 13 hits, with the last read through getDocument(12) and the iterator running to the end,
        // across the pages the test name refers to.
        assertEquals(13, result.getDocCount());
        assertEquals("Query spelling correction", field(result.getDocument(12), "title"));
        ListIterator docs = result.documents();
        assertFalse(docs.hasPrevious());
        int n = 0;
        while (docs.hasNext()) {
            // Document numbers run from 1 to 13 in iteration order, with no gaps between pages.
            assertEquals(++n, ((IDocumentSummary)docs.next()).getDocNo());
        }
        assertEquals(13, n);
        assertTrue(docs.hasPrevious());
        assertFalse("page fetches leave the caller's query alone", query.hasParameter("offset"));
    }

    @Test
    public void testLaterPagesOfANavigatedQueryStayFiltered() throws Exception {
        IQueryResult result = engine.search(navigated(new Query("search")));
        Navigation navigation = new Navigation();
        // Excluding javadocs.net drops 2 of the 13 hits, leaving 11.
        navigation.add(result.getNavigator("sitenavigator")).add(ModifyMode.EXCLUDE, "javadocs.net", "javadocs.net");
        IQueryResult filtered = engine.search(navigation.createNavigatedQuery(result.getOriginalQuery()));
        assertEquals(11, filtered.getDocCount());
        // The last filtered hit is the same document as the last unfiltered one, so later pages
        // keep the filter.
        assertEquals(field(result.getDocument(13), "url"), field(filtered.getDocument(11), "url"));
        for (ListIterator i = filtered.documents(); i.hasNext();) {
            assertFalse("javadocs.net".equals(field((IDocumentSummary)i.next(), "site")));
        }
    }

    @Test
    public void testDrillDownGivesTheModifiersCount() throws Exception {
        IQueryResult result = engine.search(navigated(new Query("search")));
        INavigator sites = result.getNavigator("sitenavigator");
        assertEquals(NavigatorType.STRING, sites.getType());
        IModifier site = sites.getModifier("research.net");
        Navigation navigation = new Navigation();
        navigation.add(sites).add(site);
        IQuery drill = navigation.createNavigatedQuery(result.getOriginalQuery());
        // A single modifier gives a required term without parentheses.
        assertEquals("+site:research.net", drill.getStringParameter("rpf_navigation:filterterm"));
        // The filtered search finds exactly as many hits as the modifier counted.
        assertEquals(site.getCount(), engine.search(drill).getDocCount());
    }

    @Test
    public void testRangeModeOnAPointGivesAnOpenRange() throws Exception {
        IQueryResult result = engine.search(navigated(new Query("search")));
        IModifier year = result.getNavigator("yearnavigator").getModifier("2005");
        Navigation navigation = new Navigation();
        navigation.add(year.getNavigator()).add(ModifyMode.INCLUDE_ABOVE, year);
        IQuery fromYear = navigation.createNavigatedQuery(result.getOriginalQuery());
        // Including above the point 2005 gives the open range [2005;], with nothing after the
        // semicolon.
        assertEquals("+year:[2005;]", fromYear.getStringParameter("rpf_navigation:filterterm"));
        // A Navigation made with the copy constructor must build the same term.
        assertEquals("+year:[2005;]", new Navigation(navigation).createNavigatedQuery(result.getOriginalQuery())
                     .getStringParameter("rpf_navigation:filterterm"));
        assertEquals(6, engine.search(fromYear).getDocCount());
    }

    @Test
    public void testClusters() throws Exception {
        IQuery query = new Query("search");
        // Clustering must be switched on for the result to carry a cluster.
        query.getSearchParameters().setParameter(new SearchParameter(BaseParameter.CLUSTERING, true));
        ICluster cluster = engine.search(query).getCluster();
        // Technology is the first top-level name under the C prefix.
        assertEquals("Technology", cluster.nodeNames("C").next());
        IClusterNode science = cluster.getNode("Science");
        assertEquals(4, science.documentCount());
        // getDocument(4) on a node with four documents works, so node documents are numbered from
        // 1.
        assertEquals("research.net", field(science.getDocument(4), "site"));
        assertEquals(1, science.subnodeCount());
    }

    @Test
    public void testQueryTransformationsOfAResubmittedQuery() throws Exception {
        // The misspelled query is resubmitted, and the result counts the 13 hits that "search"
        // returns.
        IQueryResult result = engine.search("Serch");
        assertTrue(result.hasBeenResubmitted());
        assertEquals(13, result.getDocCount());
        IQueryTransformations first = result.getQueryTransformations(false);
        // The false view holds the transformations of the original query: downcasing and the
        // spelling suggestion.
        assertEquals("serch", first.getModification(IQueryTransformations.DOWNCASE_UTF8).getQuery());
        assertEquals("search", first.getSuggestion(IQueryTransformations.DID_YOU_MEAN).getQuery());
        // The true view gives the query that was actually submitted after correction.
        assertEquals("search", result.getQueryTransformations(true).getSubmittedQuery());
    }

    @Test
    public void testUnreachableServer() throws Exception {
        int port;
        // Binds a free loopback port and closes it at once, so nothing is listening there when the
        // engine connects.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        try {
            FastSearchEngineFactory.newInstance().createSearchEngine("http://localhost:" + port + "/").search("search");
            fail("no exception");
        } catch (SearchEngineException e) {
            // The failure must surface as a SearchEngineException whose message contains "failed
            // to connect".
            assertTrue(e.getMessage(), e.getMessage().indexOf("failed to connect") != -1);
        }
    }
}
