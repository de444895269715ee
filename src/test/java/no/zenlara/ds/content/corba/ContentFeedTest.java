/*
 * Starts a set of local servers once for the class and points a shared Properties at their name
 * service and config server. Each test builds content managers from those properties. Content is
 * fed through add, update and remove, and a Recorder callback collects the stage events per batch
 * ID, so tests can wait for persistence and compare the exact order. Other tests check collection
 * lookup against the config server's XML-RPC admin interface, the config URL format, and that
 * routes with one identifier hash alike. The static servers, props and contents fields are shared
 * by every test, so each test depends on start having run first.
 */
package no.zenlara.ds.content.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import no.zenlara.ds.admin.xmlrpc.ICollectionAdmin;
import no.zenlara.ds.content.AbstractContentManager;
import no.zenlara.ds.content.AbstractContentRoute;
import no.zenlara.ds.content.ContentFactory;
import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.ds.content.ContentManagerFactory;
import no.zenlara.ds.content.ContentManagerFactoryException;
import no.zenlara.ds.content.ContentRoute;
import no.zenlara.ds.content.IContent;
import no.zenlara.ds.content.IContentCallback;
import no.zenlara.ds.content.IContentError;
import no.zenlara.ds.content.IContentFactory;
import no.zenlara.ds.content.IContentManager;
import no.zenlara.ds.content.IContentManagerFactory;
import no.zenlara.ds.content.UnknownCollectionException;
import no.zenlara.ds.content.serializers.DOMSerializer;
import no.zenlara.ds.content.serializers.InputStreamSerializer;
import no.zenlara.faxrpc.XmlRpcProxy;
import no.zenlara.stubs.content.ContentServers;

/**
 * Feeding content over CORBA, from the factories found through the resources to the callbacks,
 * against the stand-in name server, config server, content distributor and status service.
 */
public class ContentFeedTest {

    private static ContentServers servers;
    private static Properties props;
    private static IContentFactory contents;

    /** Records the callbacks as "stage batch" lines and counts the persisted ones. */
    static class Recorder implements IContentCallback {
        /**
         * Each callback appends here under the Recorder's lock, so the list keeps stages in
         * arrival order, for example "completed b1 true", "received b1", "persisted b1 true".
         */
        final List<String> events = new ArrayList<>();
        /**
         * Only errors passed to the completed callback are kept; errors passed with the persisted
         * callback are not collected.
         */
        final List<IContentError> errors = new ArrayList<>();
        /**
         * Starts with no permits and each persisted callback releases one, so waiting for n
         * permits means n batches have been persisted.
         */
        final Semaphore persisted = new Semaphore(0);

        /**
         * All three stages are requested, so every batch is expected to add three lines to events.
         */
        public boolean callWhenCompletedByProcessing() { return true; }
        public boolean callWhenReceivedByIndexing() { return true; }
        public boolean callWhenPersistedByIndexing() { return true; }

        public synchronized void completedByProcessingEngine(String id, boolean ok, String msg,
                List errors) {
            events.add("completed " + id + " " + ok);
            // Document-level errors from processing are kept for tests that check which document
            // failed.
            this.errors.addAll(errors);
        }

        public synchronized void receivedByIndexingEngine(String id) {
            events.add("received " + id);
        }

        public synchronized void persistedByIndexingEngine(String id, boolean ok, String msg,
                List errors) {
            events.add("persisted " + id + " " + ok);
            persisted.release();
        }

        void await(int batches) throws InterruptedException {
            // Fails the test if fewer persisted callbacks than asked for arrive within ten
            // seconds; the permits are consumed, so a later await counts only later persists.
            assertTrue(persisted.tryAcquire(batches, 10, TimeUnit.SECONDS));
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // The name service port and config server URL used below are read back from the started
        // servers rather than fixed here.
        servers = ContentServers.start(0, 0, new File("stubs/config-model.properties"));
        props = new Properties();
        props.setProperty("no.zenlara.nameservice.host", "127.0.0.1");
        props.setProperty("no.zenlara.nameservice.port", "" + servers.getNameServicePort());
        // Puts the ORB's server side on loopback, matching the name service host above.
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.setProperty("no.zenlara.ds.content.corba.configserverurl",
                servers.getConfigServer().getURL().toString());
        contents = ContentFactory.newInstance();
    }

    @AfterClass
    public static void stop() {
        servers.stop();
    }

    /**
     * A new factory per call, built from the shared props; collectionsAreChecked calls it again to
     * get a factory after a collection has been created.
     */
    private static IContentManagerFactory managers() throws Exception {
        return ContentManagerFactory.newInstance(props);
    }

    @Test
    public void addUpdateRemoveInOrderWithCallbacks() throws Exception {
        Recorder cb = new Recorder();
        IContentManager news = managers().create("news", null, cb, 0, false);
        IContent page = contents.create("page-1", "first");
        // Gives the page an attribute whose value is an empty list.
        page.getAttributes().put("tags", new ArrayList());

        String add = news.addContent(page);
        // The test relies on hasContent reporting the item as soon as addContent returns, before
        // any callback has arrived.
        assertTrue(news.hasContent(page.getID()));
        String update = news.updateContent(contents.create("page-1", "second"));
        String remove = news.removeContent(contents.getIDHandle("page-1"));
        // Each of the three batches ends with one persisted callback, so three permits mean all
        // events are in before the list is compared.
        cb.await(3);
        assertFalse(news.hasContent(page.getID()));
        List<String> expected = new ArrayList<>();
        // For each batch in turn the order must be completed, received, persisted, with no
        // interleaving between the add, update and remove batches.
        for (String batch : Arrays.asList(add, update, remove)) {
            expected.addAll(Arrays.asList("completed " + batch + " true", "received " + batch,
                    "persisted " + batch + " true"));
        }
        assertEquals(expected, cb.events);
    }

    @Test
    public void removeTakesTheContentItself() throws Exception {
        Recorder cb = new Recorder();
        IContentManager news = managers().create("news", null, cb, 0, true);
        IContent page = contents.create("page-2", "text");
        news.addContent(page);
        ((AbstractContentManager) news).removeContent(page);
        // Two batches are awaited: the add and the remove.
        cb.await(2);
        assertFalse(news.hasContent(page.getID()));
        assertTrue(cb.errors.isEmpty());
    }

    @Test
    public void serializedDomAndStreamAreFed() throws Exception {
        Recorder cb = new Recorder();
        IContentManager docs = managers().create("docs", null, cb, 0, true);
        // The DOMSerializer takes the Document itself and hands the InputStream on to the
        // InputStreamSerializer behind it.
        DOMSerializer serializer = new DOMSerializer(new InputStreamSerializer());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("a"));
        // The serializer's output is used directly as the content data passed to create.
        docs.addContent(contents.create("xml-1", serializer.serialize(doc)));
        docs.addContent(contents.create("raw-1",
                serializer.serialize(new ByteArrayInputStream(new byte[] {1, 2}))));
        cb.await(2);
        assertTrue(docs.hasContent(contents.getIDHandle("xml-1")));
        assertTrue(docs.hasContent(contents.getIDHandle("raw-1")));
    }

    @Test
    public void documentErrorsReachTheCallback() throws Exception {
        Recorder cb = new Recorder();
        // Removes an ID that was never added to the web collection, so the batch fails.
        String batch = managers().create("web", null, cb, 0, true)
                .removeContent(contents.getIDHandle("never-added"));
        // Waiting for the persisted callback means the completed event has already been recorded
        // as the first event.
        cb.await(1);
        assertEquals("completed " + batch + " false", cb.events.get(0));
        // Exactly one document error, and it names the missing ID handle.
        assertEquals(1, cb.errors.size());
        assertEquals(contents.getIDHandle("never-added"), cb.errors.get(0).getId());
    }

    @Test
    public void collectionsAreChecked() throws Exception {
        IContentManagerFactory managers = managers();
        try {
            // The unknown collection must surface as a factory exception whose direct cause is
            // UnknownCollectionException.
            managers.create("nosuch");
            fail();
        } catch (ContentManagerFactoryException e) {
            assertTrue(e.getCause() instanceof UnknownCollectionException);
        }
        // An XML-RPC proxy to the config server's collection admin interface, at the same URL the
        // factories use.
        ICollectionAdmin admin = (ICollectionAdmin) XmlRpcProxy.create(ICollectionAdmin.class,
                servers.getConfigServer().getURL());
        admin.startCreateCollection("blog", "");
        admin.finishCreateCollection("blog");
        // A fresh factory is used so that the newly created collection is found.
        IContentManager blog = managers().create("blog");
        // The manager outlives its collection, so the next add must fail with a
        // ContentManagerException that names the collection.
        admin.removeCollection("blog", "");
        try {
            blog.addContent(contents.create("post-1", "text"));
            fail();
        } catch (ContentManagerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("unknown collection 'blog'"));
        }
    }

    @Test
    public void configServerUrlMustEndWithRpc2() throws Exception {
        Properties p = new Properties();
        p.putAll(props);
        // A trailing slash is appended to the otherwise accepted URL, so it no longer ends with
        // /RPC2 and the factory must refuse it.
        p.setProperty("no.zenlara.ds.content.corba.configserverurl",
                servers.getConfigServer().getURL() + "/");
        try {
            ContentManagerFactory.newInstance(p);
            fail();
        } catch (ContentManagerFactoryException e) {
            // The check's message may be wrapped several times, so the loop walks to the innermost
            // cause before matching.
            Throwable root = e;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            assertTrue(root.getMessage(), root.getMessage().endsWith("must end with /RPC2"));
        }
    }

    /** equals takes any route with the same identifier, so the hash must too. */
    @Test
    public void routesWithOneIdentifierAreOneKey() {
        // The set holds a ContentRoute and is probed with an anonymous AbstractContentRoute
        // subclass, so the lookup crosses two classes.
        assertTrue(new HashSet<>(Arrays.asList(new ContentRoute("r1"))).contains(new AbstractContentRoute("r1") { }));
    }
}
