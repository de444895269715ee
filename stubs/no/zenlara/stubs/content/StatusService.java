// Stand-in (stubs/) for the platform's status service; not the real server.
package no.zenlara.stubs.content;

import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.idl.statusservice.AbstractStatusServant;
import no.zenlara.messages.documentmessages.IBatchInfo;
import no.zenlara.messages.documentmessages.IBatchList;
import no.zenlara.messages.documentmessages.IBatchStatus;
import no.zenlara.messages.documentmessages.ICollectionInfo;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.IDocumentId;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IDocumentStatus;
import no.zenlara.messages.documentmessages.IDocumentStatusBatch;
import no.zenlara.middleware.SystemException;

/**
 * Stand-in for the platform's status service (statusservice::status). It answers
 * getDocumentStatus from what the stand-in content distributor holds; the other operations,
 * which no client here calls, are refused.
 */
public class StatusService extends AbstractStatusServant {

    private final ContentDistributor distributor;

    public StatusService(ContentDistributor distributor) {
        this.distributor = distributor;
    }

    public IDocumentStatus getDocumentStatus(IDocumentId documentId) {
        return distributor.status(documentId);
    }

    public IBatchStatus getBatchStatus(String batchId) throws SystemException {
        throw refused();
    }

    public IBatchInfo getBatchInfo(String batchId) throws SystemException {
        throw refused();
    }

    public IDocumentStatusBatch getDocumentStatusBatch(IDocumentIdBatch documentIds)
            throws SystemException {
        throw refused();
    }

    public IBatchList getBatchList(IDocumentId documentId) throws SystemException {
        throw refused();
    }

    public ICollectionInfo getCollectionInfo(String collection) throws SystemException {
        throw refused();
    }

    public void registerCallbackListener(IContentCallback callback,
            IContentCallbackOptions optPacket) throws SystemException {
        throw refused();
    }

    private static SystemException refused() {
        return new SystemException("not offered by the stand-in status service");
    }
}
