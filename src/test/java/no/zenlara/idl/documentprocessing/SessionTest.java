/*
 * Serves a document-processing session under fds/contentdistributor and calls addDocuments through
 * SessionFactory. The servant keeps a non-empty batch in received and throws BatchFormatError
 * naming the batch id for an empty one. Its other methods throw UnsupportedOperationException. The
 * test sends batch b1 with one document and compares it with what arrived. It then sends the empty
 * batch b2 and checks the error text.
 */
package no.zenlara.idl.documentprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.middleware.CorbaTestSupport;

import org.junit.Test;

public class SessionTest extends CorbaTestSupport {
    private IDocumentBatch received;

    @Test
    public void sessionIsReachedThroughItsFactory() throws Exception {
        SessionServantHandle handle = SessionServantHandle.create(new AbstractSessionServant() {
            public void addDocuments(IDocumentBatch batch) throws BatchFormatError {
                // An empty document list is the only failure; batch b2 gives "batch b2 is empty".
                if (batch.getDocuments().isEmpty()) {
                    throw new BatchFormatError("batch " + batch.getBatchId() + " is empty");
                }
                received = batch;
            }
            public void updateDocuments(IDocumentBatch batch) {
                throw new UnsupportedOperationException();
            }
            public void removeDocuments(IDocumentIdBatch batch) {
                throw new UnsupportedOperationException();
            }
            public String getSessionId() {
                throw new UnsupportedOperationException();
            }
        });
        handle.activate();
        handle.bind("fds/contentdistributor");
        connectClient();
        ISession session = SessionFactory.createSession("fds/contentdistributor");

        IDocumentBatch batch = DocumentmessagesMessageFactory.createDocumentBatch("b1");
        batch.addToDocuments(DocumentmessagesMessageFactory.createDocument(
            DocumentmessagesMessageFactory.createDocumentId("doc1", "web")));
        session.addDocuments(batch);
        // received was stored during the remote call, so it can be compared as xml() text once the
        // call returns.
        assertEquals(xml(batch), xml(received));
        try {
            session.addDocuments(DocumentmessagesMessageFactory.createDocumentBatch("b2"));
            fail("no BatchFormatError");
        } catch (BatchFormatError e) {
            assertEquals("batch b2 is empty", e.getWhat());
        }
    }
}
