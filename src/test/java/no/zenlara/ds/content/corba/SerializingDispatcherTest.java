/*
 * Drives SerializingDispatcher with fake ISession implementations that record the batch IDs they
 * receive, and releases held batches by calling completed by hand. The tests check the order in
 * which batches reach the session. They also check that a completion arriving during a send, or a
 * send that throws, leaves the document free for later batches. The last test checks that a held
 * batch failing on its delayed send is reported through the content callback servant.
 */
package no.zenlara.ds.content.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.ds.content.IContentCallback;
import no.zenlara.idl.documentprocessing.ContentCallbackServantHandle;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.idl.documentprocessing.ServiceUnavailable;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;

/**
 * The serializing dispatcher holds a batch back until the earlier batches on its documents are
 * completed, and sends batches on other documents at once.
 */
public class SerializingDispatcherTest {

    /** A session that only records what reaches it. */
    static class Recording implements ISession {
        /**
         * Batch IDs in the order the dispatcher passed them on.
         */
        final List<String> sent = new ArrayList<>();

        public void addDocuments(IDocumentBatch batch) { sent.add(batch.getBatchId()); }
        public void updateDocuments(IDocumentBatch batch) throws ServiceUnavailable { sent.add(batch.getBatchId()); }
        public void removeDocuments(IDocumentIdBatch batch) { sent.add(batch.getBatchId()); }
        public String getSessionId() { return "s"; }
    }

    /** Reports each added batch completed before its send returns, and refuses every update. */
    static class Hasty extends Recording {
        /**
         * Set after construction, because the dispatcher needs the session first; addDocuments
         * calls back into it.
         */
        SerializingDispatcher dispatcher;

        public void addDocuments(IDocumentBatch batch) {
            super.addDocuments(batch);
            // The dispatcher sees batch a completed while its add call is still running.
            dispatcher.completed(batch.getBatchId());
        }
        public void updateDocuments(IDocumentBatch batch) throws ServiceUnavailable {
            // Every update fails and is never recorded, so the test can check that a batch which
            // never reached the session blocks nothing.
            throw new ServiceUnavailable("down");
        }
    }

    /**
     * Builds a batch with the given ID holding one document whose ID is doc, in the news
     * collection.
     */
    private static IDocumentBatch batch(String id, String doc) {
        IDocumentBatch batch = DocumentmessagesMessageFactory.createDocumentBatch(id);
        batch.addToDocuments(DocumentmessagesMessageFactory.createDocument(
                DocumentmessagesMessageFactory.createDocumentId(doc, "news")));
        return batch;
    }

    @Test
    public void batchesOnOneDocumentWaitForEachOther() throws Exception {
        Recording session = new Recording();
        // No callback handle; no held send fails in this test.
        SerializingDispatcher dispatcher = new SerializingDispatcher(session, null);
        dispatcher.add(batch("a", "d1"));
        dispatcher.update(batch("b", "d1"));
        IDocumentIdBatch remove = DocumentmessagesMessageFactory.createDocumentIdBatch("c");
        remove.addToDocIds(DocumentmessagesMessageFactory.createDocumentId("d1", "news"));
        // Batch c removes d1, the same document as a and b.
        dispatcher.remove(remove);
        dispatcher.add(batch("x", "d2"));
        // a goes out at once; b and c both touch d1 and are held, while x on d2 passes straight
        // through.
        assertEquals(Arrays.asList("a", "x"), session.sent);
        dispatcher.completed("a");
        // Completing a releases only b; c still waits because b is now outstanding on d1.
        assertEquals(Arrays.asList("a", "x", "b"), session.sent);
        dispatcher.completed("b");
        // Completing b finally releases c.
        assertEquals(Arrays.asList("a", "x", "b", "c"), session.sent);

        // a batch that names a document twice waits for no one but earlier batches
        IDocumentBatch twice = batch("y", "d3");
        twice.addToDocuments(DocumentmessagesMessageFactory.createDocument(
                DocumentmessagesMessageFactory.createDocumentId("d3", "news")));
        dispatcher.add(twice);
        // y names d3 twice, but no earlier batch is pending on d3, so it is sent at once rather
        // than waiting on itself.
        assertEquals(Arrays.asList("a", "x", "b", "c", "y"), session.sent);
    }

    @Test
    public void earlyCompletionsAndFailedSendsHoldNothingBack() throws Exception {
        Hasty session = new Hasty();
        SerializingDispatcher dispatcher = session.dispatcher = new SerializingDispatcher(session, null);
        dispatcher.add(batch("a", "d1"));
        try {
            // a was completed during its own send, so b is not held; the session's refusal comes
            // back to the caller as a ContentManagerException.
            dispatcher.update(batch("b", "d1"));
            fail("update held back or sent");
        } catch (ContentManagerException e) {
            // expected
        }
        dispatcher.add(batch("c", "d1"));
        // c on d1 is sent, so neither a's early completion nor b's failed send left d1 waiting; b
        // is absent because the session threw before recording it.
        assertEquals(Arrays.asList("a", "c"), session.sent);
    }

    /** A held batch that fails when it is finally sent reaches the callback as unsuccessful. */
    @Test
    public void aHeldBatchThatFailsIsReportedToTheCallback() throws Exception {
        // One line per completed callback: batch ID, success flag and message.
        List<String> told = new ArrayList<>();
        IContentCallback callback = new IContentCallback() {
            public boolean callWhenCompletedByProcessing() { return true; }
            public void completedByProcessingEngine(String batchID, boolean successful, String msg, List errors) {
                told.add(batchID + " " + successful + " " + msg);
            }
            public boolean callWhenReceivedByIndexing() { return true; }
            public void receivedByIndexingEngine(String batchID) { }
            public boolean callWhenPersistedByIndexing() { return true; }
            public void persistedByIndexingEngine(String batchID, boolean successful, String msg, List errors) { }
        };
        Recording session = new Recording() {
            public void updateDocuments(IDocumentBatch batch) throws ServiceUnavailable {
                throw new ServiceUnavailable("down");
            }
        };
        SerializingDispatcher dispatcher = new SerializingDispatcher(session,
                new ContentCallbackServantHandle("content_callback", "1.1", new ContentCallbackServant(callback)));
        dispatcher.add(batch("a", "d1"));
        // b is held behind a, so update returns without touching the session and without an
        // exception.
        dispatcher.update(batch("b", "d1"));
        // Completing a sends b; the session throws, and the failure must reach the callback, since
        // no caller is waiting.
        dispatcher.completed("a");
        assertEquals(1, told.size());
        // Only the message prefix is checked, so any detail after it may change.
        assertTrue(told.get(0), told.get(0).startsWith("b false Could not update content"));
    }
}
