package no.zenlara.idl.statusservice;

import java.io.IOException;

import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IRoutingInfo;
import no.zenlara.messages.documentmessages.IStatusUpdate;
import no.zenlara.middleware.SystemException;

/**
 * This interface represents the update aspect of the status service. In other words this
 * interface is used by the managers to update the status of collections, batches and documents.
 * 
 */
  
public interface IUpdate {

  /**
   * Register a batch id and a list of documents that are now under this
   * batch id. NOTE: These status updates should only used internally by the
   * manager process and the batch ids should not be known outside this process.
   * @param documentIds a list of documents ids that belong to this batch id.
   * @param callback is a callback for when the document list have been fed into rts_0. Can be null
   * @param options data package describing which, when and how many callbacks to send. Might be null
   * @exception throws UnknownCollectionError if collection in batch id is unknown
   * @exception throws ConfigurationError if configuration in status_service doesn't match that in status_manager 
   * @exception throws CurrentlyKnownBatchId if batch id is currently registered
   */

  public void registerAddBatch(IDocumentIdBatch documentIds, 
                               IContentCallback callback, 
                               IContentCallbackOptions options)
    throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId;

  /**
   * Register a update batch id and a list of documents that are now under this
   * batch id. NOTE: These status updates should only used internally by the
   * manager process and the batch ids should not be known outside this process.
   * @param documentIds a list of documents ids that belong to this batch id.
   * @param callback is a callback for when the document list have been fed into rts_0. Can be null
   * @param options data package describing which, when and how many callbacks to send. Might be null
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId
   */

  public void registerUpdateBatch(IDocumentIdBatch documentIds, 
                                  IContentCallback callback, 
                                  IContentCallbackOptions options)
    throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId;

  /**
   * Register a delete batch id and a list of documents that are now under this
   * batch id. NOTE: These status updates should only used internally by the
   * manager process and the batch ids should not be known outside this process.
   * @param documentIds a list of documents ids that belong to this batch id.
   * @param callback is a callback for when the document list have been fed into rts_0. Can be null
   * @param options data package describing which, when and how many callbacks to send. Might be null.
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId
   */

  public void registerDeleteBatch(IDocumentIdBatch documentIds, 
                                  IContentCallback callback, 
                                  IContentCallbackOptions options)
    throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId;

  /**
   * Called to get which document ingestors are handling the documents.
   * @param batchId the batch id that identifies the documents.
   * @return the routing information
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode, UnknownBatchError
   */

  public IRoutingInfo getRoutingInfo(String batchId)
  throws SystemException, IOException, InRecoveryMode, UnknownBatchError;

  /**
   * Called by the processing_engines when the batch has been processed.
   * @param batchId the batch id that identifies the documents.
   * @param statusUpdate this should be filled with loaded/failed counters  
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode
   */

  public void completedByProcessingEngine(String batchId, IStatusUpdate statusUpdate)
    throws SystemException, IOException, InRecoveryMode;

  /**
   * Called by the index_engine when the batch has been persisted in the RTS.
   * @param batchId the batch id that identifies the documents.
   * @param rtsColumn the accessed RTS column
   * @param statusUpdate this should be filled with loaded/failed counters  
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode
   */
  public void persistedByIndexingEngine(String batchId, int rtsColumn, IStatusUpdate statusUpdate)
    throws SystemException, IOException, InRecoveryMode;


  
  /**
   * Called by the manager when a new collection is added.
   * @param collection the collection id.
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode
   */

  public void addCollection(String collection)
    throws SystemException, IOException, InRecoveryMode;
  
  /**
   * Called by the manager when documents from a collection is removed from the RTS.
   * This is used when a collection is removed or replaced.
   * @param collection the collection id.
   * @exception throws no.zenlara.middleware.SystemException, java.IOException, InRecoveryMode, ConfigurationError
   */

  public void removeCollection(String collection)
    throws SystemException, IOException, InRecoveryMode, ConfigurationError;

  /**
   * Called by the manager if a collection has been removed from specific RTS column.
   * @param collection - the collection from which all documents are removed
   * @param rtsColumn - the rts column in which the collection is removed
   */
  public void collectionRemovedFromRts(String collection, int rtsColumn)
    throws SystemException, IOException, 
           InRecoveryMode, UnknownCollectionError, ConfigurationError;
  }
