/*
 * Exercises each admin XML-RPC interface through dynamic proxies built by XmlRpcProxy, against a
 * local configuration server loaded from stubs/config-model.properties. Each test starts its own
 * server from that model file and stops it afterwards. The expected clusters, collections, ports
 * and pipelines are those of the model file, so edits to it need matching changes here.
 */
package no.zenlara.ds.admin.xmlrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.XmlRpcProxy;
import no.zenlara.stubs.config.ConfigServer;

/**
 * Each admin interface through XmlRpcProxy and its mapping, against the config/admin stand-in
 * with the shipped model.
 */
public class AdminMappingsTest {

    private ConfigServer server;
    private URL url;

    @Before
    public void start() throws Exception {
        // Port 0 is passed and the URL is read back from the server instead of being fixed here.
        server = ConfigServer.start(0, new File("stubs/config-model.properties"));
        url = server.getURL();
    }

    @After
    public void stop() {
        // Runs even when a test fails, so no server outlives its test.
        server.stop();
    }

    /**
     * Proxies for different interfaces share one URL and thus one server state.
     */
    private Object proxy(Class type) throws Exception {
        return XmlRpcProxy.create(type, url);
    }

    @Test
    public void systemOverviewListsTheModel() throws Exception {
        ISystemOverview overview = (ISystemOverview) proxy(ISystemOverview.class);
        // Lists come back in the model file's order.
        assertEquals(Arrays.asList("webcluster", "intranet"), overview.getClusters());
        assertEquals(Arrays.asList("web", "news", "docs"), overview.getCollections());
        assertEquals(Arrays.asList("web", "news"), overview.getCollections("webcluster"));
        assertEquals("intranet", overview.getCluster("docs"));
        // Each dispatcher is a list of host and port; the intranet dispatcher and the default one
        // use different ports.
        assertEquals(Arrays.asList(Arrays.asList("127.0.0.1", 15201)), overview.getSearchDispatcher("intranet"));
        assertEquals(Arrays.asList(Arrays.asList("127.0.0.1", 15200)), overview.getSearchDispatcher());
        // Two dispatchers in all for this model.
        assertEquals(2, overview.getSearchDispatchers().size());
        assertEquals(Arrays.asList(Arrays.asList("127.0.0.1", 16100)), overview.getContentDistributor());
        assertEquals(Arrays.asList(Arrays.asList("127.0.0.1", 16101)), overview.getInputDispatcher());
        // The third active module on node1 is indexer.
        assertEquals("indexer", overview.getActiveModuleList("node1").get(2));
    }

    @Test
    public void pipelineAdminListsPipelines() throws Exception {
        IPipelineAdmin admin = (IPipelineAdmin) proxy(IPipelineAdmin.class);
        assertEquals(new HashSet(Arrays.asList("Generic", "News")), admin.getPipelines().keySet());
    }

    @Test
    public void collectionAdminCreatesSetsPipelineAndRemoves() throws Exception {
        ICollectionAdmin admin = (ICollectionAdmin) proxy(ICollectionAdmin.class);
        // Creation takes two steps: startCreateCollection returns 1, and the collection is not
        // valid (0) until finishCreateCollection is called.
        assertEquals(1, admin.startCreateCollection("blog", "Blog posts"));
        assertEquals(0, admin.isValidCollection("blog"));
        admin.finishCreateCollection("blog");
        assertEquals(1, admin.isValidCollection("blog"));
        // 4 is the three model collections plus blog.
        assertEquals(4, admin.getCollectionCount());
        admin.setPipeline("blog", "News");
        assertEquals("News", admin.getPipeline("blog"));
        assertEquals("Blog posts", admin.getDescription("blog"));
        assertEquals(Arrays.asList("webindex"), admin.getIndices("news"));
        assertEquals("webcluster", admin.getCluster("news"));
        // A fault raised by the server reaches the caller as FaxRpcRemoteException.
        try {
            admin.setPipeline("blog", "NoSuchPipeline");
            fail("unknown pipeline accepted");
        } catch (FaxRpcRemoteException expected) {
        }
        // Removing blog restores the original three collections in their order.
        admin.removeCollection("blog", "Blog posts");
        assertEquals(Arrays.asList("web", "news", "docs"), admin.getCollections());
    }

    @Test
    public void searchIndexAdminAddsAndRemovesIndexAndCollection() throws Exception {
        ISearchIndexAdmin admin = (ISearchIndexAdmin) proxy(ISearchIndexAdmin.class);
        admin.addSearchIndex("all");
        admin.addToSearchIndex("all", "docs");
        assertEquals(Arrays.asList("docs"), admin.getSearchIndices().get("all"));
        admin.removeFromSearchIndex("all", "docs");
        // Removing its only collection leaves the index present with an empty list.
        assertEquals(Collections.emptyList(), admin.getSearchIndices().get("all"));
        admin.removeSearchIndex("all");
        // After removal only the model's two indices remain.
        assertEquals(2, admin.getSearchIndices().size());
    }

    @Test
    public void clusterAdminMovesAnIndexAndItsCollections() throws Exception {
        IClusterAdmin admin = (IClusterAdmin) proxy(IClusterAdmin.class);
        // A second proxy on the same server shows the cluster change through the overview
        // interface.
        ISystemOverview overview = (ISystemOverview) proxy(ISystemOverview.class);
        assertEquals(Arrays.asList("webcluster", "intranet"), admin.getClusters());
        admin.removeSearchIndexFromCluster("intranet", "docindex");
        admin.addSearchIndexToCluster("webcluster", "docindex");
        // Moving docindex to webcluster moves the collection docs with it, appended after the
        // cluster's own collections.
        assertEquals(Arrays.asList("web", "news", "docs"), overview.getCollections("webcluster"));
        assertEquals("webcluster", overview.getCluster("docs"));
    }
}
