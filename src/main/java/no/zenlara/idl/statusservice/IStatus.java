package no.zenlara.idl.statusservice;

import java.io.IOException;

import no.zenlara.idl.documentprocessing.IContentCallback;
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
 * Query side of the status service. Every operation may throw InRecoveryMode. StatusImplBridge
 * reports that to remote callers as in_recovery_mode, while SystemException and IOException become
 * AssertionError there. Results are packed by Packer before they leave the bridge, so each
 * returned object must be one Packer can pack.
 */
public interface IStatus {

  /**
   * Get the status of a batch id.
   * @return the batch was giving with the status of the batch.
   */
    public IBatchStatus getBatchStatus(String batchId)
        throws SystemException, IOException, InRecoveryMode;
  
  /**
   * Get detailed information of a batch id.
   * @return the batch was giving with the status of the batch.
   */
    public IBatchInfo getBatchInfo(String batchId)
        throws SystemException, IOException, InRecoveryMode;

  /**
   * Get the status of a given document.
   * @return the document was giving with the status of the document.
   */
    public IDocumentStatus getDocumentStatus(IDocumentId documentId)
        throws SystemException, IOException, InRecoveryMode;

  /**
   * Get the status of a list of documents.
   * @return the list of documents and their status's.
   */
    public IDocumentStatusBatch getDocumentStatusBatch(IDocumentIdBatch documentIds)
        throws SystemException, IOException, InRecoveryMode;

  /**
   * Get the batch list of a document.
   */
    public IBatchList getBatchList(IDocumentId documentId)
        throws SystemException, IOException, InRecoveryMode;

  /**
   * Get basic statistics of the collection.
   * @return the collection information.
   */
    public ICollectionInfo getCollectionInfo(String collection)
        throws SystemException, IOException, InRecoveryMode;  
  
  /**
   * Register a object that implements the content callback interface.
   * @param callback the call back object
   * @param optPacket data package with information that describes when, which and how many callbacks should be sent.
   */
    public void registerCallbackListener(IContentCallback callback, IContentCallbackOptions optPacket)
        throws SystemException, IOException, InRecoveryMode;

}
