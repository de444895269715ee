/*
 * Serves a status service under fds/statusservice_0 and calls getDocumentStatus through
 * StatusFactory. status() builds the only successful reply the servant gives. That reply holds
 * batch b1, true, stage NOT_ACTIVE, two empty strings, 42, and the id that was asked about. The
 * test builds the same value to compare against. A collection id of recovering makes the servant
 * throw InRecoveryMode instead. The other servant methods throw UnsupportedOperationException.
 */
package no.zenlara.idl.statusservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IBatchInfo;
import no.zenlara.messages.documentmessages.IBatchList;
import no.zenlara.messages.documentmessages.IBatchStatus;
import no.zenlara.messages.documentmessages.ICollectionInfo;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.IDocumentId;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IDocumentStatus;
import no.zenlara.messages.documentmessages.IDocumentStatusBatch;
import no.zenlara.messages.documentmessages.batch_stage;
import no.zenlara.middleware.CorbaTestSupport;

import org.junit.Test;

public class StatusTest extends CorbaTestSupport {

    /**
     * Used on both sides of the call, so the expected and received statuses can differ only if the
     * transport changes them.
     */
    private static IDocumentStatus status(IDocumentId id) {
        return DocumentmessagesMessageFactory.createDocumentStatus(
            "b1", true, batch_stage.NOT_ACTIVE, "", "", 42, id);
    }

    @Test
    public void statusServiceIsReachedThroughItsFactory() throws Exception {
        StatusServantHandle handle = StatusServantHandle.create(new AbstractStatusServant() {
            public IDocumentStatus getDocumentStatus(IDocumentId id) throws InRecoveryMode {
                // Only the collection id is checked: doc1 in recovering fails, while doc1 in web
                // succeeds.
                if (id.getCollectionId().equals("recovering")) {
                    throw new InRecoveryMode("collection recovering is in recovery");
                }
                return status(id);
            }
            public IBatchStatus getBatchStatus(String b) {
                throw new UnsupportedOperationException();
            }
            public IBatchInfo getBatchInfo(String b) {
                throw new UnsupportedOperationException();
            }
            public IDocumentStatusBatch getDocumentStatusBatch(IDocumentIdBatch ids) {
                throw new UnsupportedOperationException();
            }
            public IBatchList getBatchList(IDocumentId id) {
                throw new UnsupportedOperationException();
            }
            public ICollectionInfo getCollectionInfo(String c) {
                throw new UnsupportedOperationException();
            }
            public void registerCallbackListener(IContentCallback c, IContentCallbackOptions o) {
                throw new UnsupportedOperationException();
            }
        });
        handle.activate();
        handle.bind("fds/statusservice_0");
        connectClient();
        IStatus status = StatusFactory.createStatus("fds/statusservice_0");

        IDocumentId id = DocumentmessagesMessageFactory.createDocumentId("doc1", "web");
        // Both statuses are compared as xml() text, since the received one is a separate object.
        assertEquals(xml(status(id)), xml(status.getDocumentStatus(id)));
        try {
            status.getDocumentStatus(DocumentmessagesMessageFactory.createDocumentId("doc1", "recovering"));
            fail("no InRecoveryMode");
        } catch (InRecoveryMode e) {
            // getWhat() returns the text the servant passed to InRecoveryMode.
            assertEquals("collection recovering is in recovery", e.getWhat());
        }
    }
}
