/*
 * Acts as its own IContentCallback: it asks for all three notifications, prints each one, and
 * counts persisted batches on a semaphore. main waits on that semaphore, so each step sees the
 * earlier batches persisted before it goes on. main gets a content manager for news, runs add,
 * update and remove batches, and feeds serialized DOM and stream content. It then creates and
 * deletes a collection through the config server's XML-RPC interface before feeding that
 * collection.
 */
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.xml.parsers.DocumentBuilderFactory;

import no.zenlara.ds.admin.xmlrpc.ICollectionAdmin;
import no.zenlara.ds.content.ContentFactory;
import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.ds.content.ContentManagerFactory;
import no.zenlara.ds.content.IContent;
import no.zenlara.ds.content.IContentCallback;
import no.zenlara.ds.content.IContentError;
import no.zenlara.ds.content.IContentFactory;
import no.zenlara.ds.content.IContentManager;
import no.zenlara.ds.content.IContentManagerFactory;
import no.zenlara.ds.content.IContentSerializer;
import no.zenlara.ds.content.serializers.DOMSerializer;
import no.zenlara.ds.content.serializers.InputStreamSerializer;
import no.zenlara.faxrpc.XmlRpcProxy;

import org.w3c.dom.Document;

/**
 * Feeds content to the content distributor: add, update and remove one item in order, a DOM
 * document and a stream through the serializers, and a batch for a collection removed from the
 * config server after the factory read the collection list.
 */
public class ContentExample implements IContentCallback {

    /**
     * Starts at zero and gains one permit per persisted callback; main acquires as many permits as
     * it sent batches, e.g. three after add, update and remove, so it blocks until all three are
     * persisted.
     */
    private final Semaphore persisted = new Semaphore(0);

    public boolean callWhenCompletedByProcessing() { return true; }
    public boolean callWhenReceivedByIndexing() { return true; }
    public boolean callWhenPersistedByIndexing() { return true; }

    public void completedByProcessingEngine(String batch, boolean ok, String msg, List errors) {
        StringBuilder line = new StringBuilder("  completed " + batch + " ok=" + ok + " " + msg);
        // errors is a raw List; each element is cast to IContentError to print its id and message.
        for (Object e : errors) {
            line.append(" [" + ((IContentError) e).getId() + ": " + ((IContentError) e).getErrorMessage() + "]");
        }
        System.out.println(line);
    }

    public void receivedByIndexingEngine(String batch) {
        System.out.println("  received  " + batch);
    }

    public void persistedByIndexingEngine(String batch, boolean ok, String msg, List errors) {
        System.out.println("  persisted " + batch + " ok=" + ok);
        persisted.release();
    }

    public static void main(String[] args) throws Exception {
        ContentExample callback = new ContentExample();
        IContentFactory contents = ContentFactory.newInstance();
        IContentManagerFactory managers = ContentManagerFactory.newInstance();
        System.out.println("collections: " + managers.getCollections());
        // false: the serializing dispatcher, which holds a batch until the earlier ones on its
        // documents are completed
        IContentManager news = managers.create("news", null, callback, 0, false);

        IContent page = contents.create("page-1", "<p>first</p>");
        System.out.println("add " + news.addContent(page));
        System.out.println("hasContent after add: " + news.hasContent(page.getID()));
        System.out.println("update " + news.updateContent(contents.create("page-1", "<p>second</p>")));
        System.out.println("remove " + news.removeContent(page.getID()));
        // Waits for the three persisted callbacks, so the hasContent check below runs only after
        // the removal is persisted.
        callback.persisted.acquire(3);
        System.out.println("hasContent after remove: " + news.hasContent(page.getID()));
        // A second remove of the same id still counts as one batch, hence the single permit
        // awaited next.
        System.out.println("remove again " + news.removeContent(page.getID()));
        callback.persisted.acquire(1);

        // The DOM serializer wraps an InputStreamSerializer; the same chain serializes both the
        // Document and the byte stream below.
        IContentSerializer serializer = new DOMSerializer(new InputStreamSerializer());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("article")).setTextContent("Hello");
        System.out.println("DOM as " + serializer.serialize(doc));
        System.out.println("add " + news.addContent(contents.create("article-1", serializer.serialize(doc))));
        Object bytes = serializer.serialize(new ByteArrayInputStream("raw bytes".getBytes()));
        System.out.println("add " + news.addContent(contents.create("raw-1", bytes)));
        callback.persisted.acquire(2);

        // The config server address comes from the manager factory's own properties.
        URL config = new URL(managers.getProperty("no.zenlara.ds.content.corba.configserverurl"));
        ICollectionAdmin admin = (ICollectionAdmin) XmlRpcProxy.create(ICollectionAdmin.class, config);
        admin.startCreateCollection("blog", "Blog posts");
        admin.finishCreateCollection("blog");
        // A new factory, made after blog exists, so the collection list it reads has blog; the
        // factory in managers was made before blog existed.
        IContentManager blog = ContentManagerFactory.newInstance().create("blog");
        admin.removeCollection("blog", "Blog posts");
        try {
            blog.addContent(contents.create("post-1", "hello"));
        } catch (ContentManagerException e) {
            System.out.println("refused: " + e.getMessage());
        }
        // Ends the JVM outright, whatever other threads are still alive.
        System.exit(0);
    }
}
