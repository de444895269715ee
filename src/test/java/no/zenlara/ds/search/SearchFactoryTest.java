/*
 * Starts a query server and a config server for each test, points the config server's "webcluster"
 * dispatcher at the query server, and builds the factory from the config server's URL. The tests
 * get engines by cluster or by collection and run one query. They also check the error for an
 * unknown cluster and the default config server address. start() must keep its order, because the
 * config server can only point at the query server once that server's port is known.
 */
package no.zenlara.ds.search;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import no.zenlara.stubs.config.ConfigServer;
import no.zenlara.stubs.search.QueryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Finds engines through the config server stand-in and searches with them.
 */
public class SearchFactoryTest {

    private QueryServer server;
    private ConfigServer config;
    private ISearchFactory factory;

    @Before
    public void start() throws Exception {
        // Port 0 is passed and the real port is read back through getPort() below.
        server = QueryServer.start(0, new File("stubs/search-documents.txt"));
        config = ConfigServer.start(0, new File("stubs/config-model.properties"));
        config.setSearchDispatcher("webcluster", "127.0.0.1", server.getPort());
        factory = SearchFactory.newInstance(config.getURL());
    }

    @After
    public void stop() {
        config.stop();
        server.stop();
    }

    @Test
    public void testEngineForACluster() throws Exception {
        IFastSearchEngine engine = factory.createSearchEngine("webcluster");
        assertEquals("webcluster", engine.getCluster());
        // The count must match what the query server returns for "search" from the documents file
        // loaded in start().
        assertEquals(13, engine.search("search").getDocCount());
        try {
            factory.createSearchEngine("nosuchcluster");
            fail("no exception");
        } catch (SearchEngineException e) {
            // Only the phrase "unknown cluster" is checked, so the rest of the message may change
            // freely.
            assertTrue(e.getMessage(), e.getMessage().indexOf("unknown cluster") != -1);
        }
    }

    @Test
    public void testEngineForCollections() throws Exception {
        // Arrays.asList equality compares position by position, so the order web, news, docs is
        // part of the contract.
        assertEquals(Arrays.asList("web", "news", "docs"), Arrays.asList(factory.getCollections()));
        IFastSearchEngine engine = factory.createSearchEngineForCollections(Arrays.asList("web", "news"));
        // Both web and news resolve to webcluster, so this engine searches the same server as the
        // one made by cluster name.
        assertEquals("webcluster", engine.getCluster());
        assertEquals(13, engine.search("search").getDocCount());
        assertEquals("news", factory.createSearchEngineForCollection("news").getCollection());
    }

    @Test
    public void testConfigServerDefaultsComeFromTheResource() throws Exception {
        // With no arguments the factory reports localhost port 15100 at /RPC2. The lines below
        // show that one property replaces just the port.
        assertEquals("HttpSearchFactory[ConfigServer@http://localhost:15100/RPC2]", SearchFactory.newInstance().toString());
        Properties p = new Properties();
        p.setProperty("no.zenlara.ds.search.http.configserverport", "15199");
        assertTrue(SearchFactory.newInstance(p).toString().indexOf(":15199/RPC2") != -1);
    }
}
