// Stand-in (stubs/) for the platform's content distributor; not the real server.
package no.zenlara.stubs.content;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.zenlara.ds.admin.xmlrpc.ISystemOverview;
import no.zenlara.faxrpc.XmlRpcProxy;
import no.zenlara.idl.documentprocessing.AbstractSessionFactoryServant;
import no.zenlara.idl.documentprocessing.AbstractSessionServant;
import no.zenlara.idl.documentprocessing.BatchFormatError;
import no.zenlara.idl.documentprocessing.ConfigurationError;
import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.idl.documentprocessing.ServiceUnavailable;
import no.zenlara.idl.documentprocessing.SessionServantHandle;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.IDocument;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentId;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IDocumentStatus;
import no.zenlara.messages.documentmessages.IStatusUpdate;
import no.zenlara.messages.documentmessages.batch_stage;
import no.zenlara.middleware.SystemException;

/**
 * Stand-in for the platform's content distributor: the documentprocessing session_factory and the
 * sessions it hands out. A session keeps each batch's documents per collection (added, replaced or
 * removed when the batch arrives), refuses a batch for a collection the config server's
 * GetCollectionList does not name, and then, on one worker thread, takes each batch through the
 * pipeline's stages and calls the client's content_callback for the stages its options ask for.
 * Removing a document it does not hold is a per-document error.
 */
public class ContentDistributor extends AbstractSessionFactoryServant {

    static final String MODULE = "contentdistributor";

    /** Time a batch spends in "processing" before its callbacks. */
    static final long PROCESSING_MILLIS = 50;

    /** A held document: the document, its last batch and the stage that batch reached. */
    static class Held {
        IDocument doc;
        String batchId;
        batch_stage stage = batch_stage.RECEIVED_BY_PROCESSING_ENGINE;
        boolean persisted;
        int modified = (int) (System.currentTimeMillis() / 1000);
    }

    private final URL configServer;
    private final Map<String, Map<String, Held>> collections = new HashMap<>();
    private final Map<String, SessionServantHandle> sessions = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "contentdistributor");
        t.setDaemon(true);
        return t;
    });
    private int sessionCount;

    public ContentDistributor(URL configServer) {
        this.configServer = configServer;
    }

    public ISession createSession(IContentCallback callback, IContentCallbackOptions options,
            int priority) throws SystemException {
        Session session;
        synchronized (this) {
            session = new Session("session-" + ++sessionCount, callback, options);
        }
        SessionServantHandle handle = SessionServantHandle.create(session);
        try {
            handle.activate();
        } catch (Exception e) {
            throw new SystemException("cannot activate " + session.id + ": " + e, e);
        }
        synchronized (this) {
            sessions.put(session.id, handle);
        }
        return session;
    }

    public void destroySession(String sessionId) {
        SessionServantHandle handle;
        synchronized (this) {
            handle = sessions.remove(sessionId);
        }
        if (handle != null) {
            handle.deactivate();
        }
    }

    /** The status the status service reports for a document: NOT_ACTIVE unless it is held. */
    synchronized IDocumentStatus status(IDocumentId id) {
        Map<String, Held> docs = collections.get(id.getCollectionId());
        Held held = docs == null ? null : docs.get(id.getId());
        if (held == null) {
            return DocumentmessagesMessageFactory.createDocumentStatus("", false,
                    batch_stage.NOT_ACTIVE, "", "", 0, id);
        }
        return DocumentmessagesMessageFactory.createDocumentStatus(held.batchId, held.persisted,
                held.stage, "", "", held.modified, id);
    }

    void stop() {
        worker.shutdownNow();
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(sessions.keySet());
        }
        for (String id : ids) {
            destroySession(id);
        }
    }

    /** Refuses a batch naming a collection that the config server does not list. */
    private void checkCollections(List<IDocumentId> ids)
            throws ConfigurationError, ServiceUnavailable, BatchFormatError {
        if (ids.isEmpty()) {
            throw new BatchFormatError("empty batch");
        }
        List known;
        try {
            known = ((ISystemOverview) XmlRpcProxy.create(ISystemOverview.class, configServer))
                    .getCollections();
        } catch (Exception e) {
            throw new ServiceUnavailable("config server " + configServer + ": " + e);
        }
        for (IDocumentId id : ids) {
            if (!known.contains(id.getCollectionId())) {
                throw new ConfigurationError("unknown collection '" + id.getCollectionId() + "'");
            }
        }
    }

    /** A session: takes batches for its client and reports them through its callback. */
    class Session extends AbstractSessionServant {
        final String id;
        final IContentCallback callback;
        final IContentCallbackOptions options;

        Session(String id, IContentCallback callback, IContentCallbackOptions options) {
            this.id = id;
            this.callback = callback;
            this.options = options;
        }

        public String getSessionId() {
            return id;
        }

        public void addDocuments(IDocumentBatch batch)
                throws ConfigurationError, ServiceUnavailable, BatchFormatError {
            store(batch);
        }

        public void updateDocuments(IDocumentBatch batch)
                throws ConfigurationError, ServiceUnavailable, BatchFormatError {
            store(batch);
        }

        public void removeDocuments(IDocumentIdBatch batch)
                throws ConfigurationError, ServiceUnavailable, BatchFormatError {
            List<IDocumentId> ids = new ArrayList<>(batch.getDocIds());
            checkCollections(ids);
            IStatusUpdate status = DocumentmessagesMessageFactory.createStatusUpdate(true, "",
                    new ArrayList());
            synchronized (ContentDistributor.this) {
                for (IDocumentId docId : ids) {
                    Map<String, Held> docs = collections.get(docId.getCollectionId());
                    if (docs == null || docs.remove(docId.getId()) == null) {
                        status.addToErrors(DocumentmessagesMessageFactory.createDocumentError(
                                docId, MODULE, "no such document: " + docId.getId()));
                    }
                }
            }
            if (!status.getErrors().isEmpty()) {
                status.setSuccessful(false);
                status.setBatchError(status.getErrors().size() + " of " + ids.size()
                        + " documents failed");
            }
            process(batch.getBatchId(), status);
        }

        private void store(IDocumentBatch batch)
                throws ConfigurationError, ServiceUnavailable, BatchFormatError {
            List<IDocumentId> ids = new ArrayList<>();
            for (Object doc : batch.getDocuments()) {
                ids.add(((IDocument) doc).getDocId());
            }
            checkCollections(ids);
            synchronized (ContentDistributor.this) {
                for (Object o : batch.getDocuments()) {
                    IDocument doc = (IDocument) o;
                    Held held = new Held();
                    held.doc = doc;
                    held.batchId = batch.getBatchId();
                    collections.computeIfAbsent(doc.getDocId().getCollectionId(),
                            c -> new HashMap<>()).put(doc.getDocId().getId(), held);
                }
            }
            process(batch.getBatchId(),
                    DocumentmessagesMessageFactory.createStatusUpdate(true, "", new ArrayList()));
        }

        /** Queues the batch's way through the stages, with the callbacks the options ask for. */
        private void process(String batchId, IStatusUpdate status) {
            worker.execute(() -> {
                try {
                    if (options.getReceivedByProcessingEngine()) {
                        callback.receivedByProcessingEngine(batchId);
                    }
                    Thread.sleep(PROCESSING_MILLIS);
                    advance(batchId, batch_stage.COMPLETED_BY_PROCESSING_ENGINE);
                    if (options.getCompletedByProcessingEngine()) {
                        callback.completedByProcessingEngine(batchId, status);
                    }
                    advance(batchId, batch_stage.RECEIVED_BY_INDEXING_ENGINE);
                    if (options.getReceivedByIndexingEngine()) {
                        callback.receivedByIndexingEngine(batchId);
                    }
                    advance(batchId, batch_stage.PERSISTED_BY_INDEXING_ENGINE);
                    if (options.getPersistedByIndexingEngine()) {
                        callback.persistedByIndexingEngine(batchId, status);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (SystemException | IOException e) {
                    System.err.println(id + ": callback for " + batchId + " failed: " + e);
                }
            });
        }
    }

    /** Moves the documents whose last batch is batchId to the given stage. */
    private synchronized void advance(String batchId, batch_stage stage) {
        for (Map<String, Held> docs : collections.values()) {
            for (Held held : docs.values()) {
                if (held.batchId.equals(batchId)) {
                    held.stage = stage;
                    held.persisted = stage == batch_stage.PERSISTED_BY_INDEXING_ENGINE;
                }
            }
        }
    }
}
