/*
 * Serves an indexer callback under fds/indexercallback and calls returnDocument through
 * IndexerCallbackFactory. The servant stores a document that has FIXML text. When the FIXML is
 * empty it throws InternalError naming the document id, so the test covers one accepted and one
 * rejected call.
 */
package no.zenlara.idl.indexing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IRtsDocument;
import no.zenlara.middleware.CorbaTestSupport;

import org.junit.Test;

public class IndexerCallbackTest extends CorbaTestSupport {
    private IRtsDocument received;

    @Test
    public void indexerCallbackIsReachedThroughItsFactory() throws Exception {
        IndexerCallbackServantHandle handle = IndexerCallbackServantHandle.create(
            new AbstractIndexerCallbackServant() {
                public void returnDocument(IRtsDocument doc) throws InternalError {
                    // Only an empty FIXML string is rejected: "<fixml/>" passes, while "" for doc2
                    // gives "document doc2 has no fixml".
                    if (doc.getFixml().length() == 0) {
                        throw new InternalError("document " + doc.getDocId() + " has no fixml");
                    }
                    received = doc;
                }
            });
        handle.activate();
        handle.bind("fds/indexercallback");
        connectClient();
        IIndexerCallback callback = IndexerCallbackFactory.createIndexerCallback("fds/indexercallback");

        IRtsDocument doc = DocumentmessagesMessageFactory.createRtsDocument("doc1", "<fixml/>", "web");
        callback.returnDocument(doc);
        assertEquals(xml(doc), xml(received));
        try {
            callback.returnDocument(DocumentmessagesMessageFactory.createRtsDocument("doc2", "", "web"));
            fail("no InternalError");
        } catch (InternalError e) {
            assertEquals("document doc2 has no fixml", e.getWhat());
        }
    }
}
