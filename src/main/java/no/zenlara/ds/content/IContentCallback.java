package no.zenlara.ds.content;

import java.util.List;

/**
 * Content callback functions invoked by an IContentManagerFactory.
 *
 * To be used with an IContentManager.
 *
 * @see IContentManager
 */
public interface IContentCallback {
   /**
    * Whether to call completedByProcessingEngine or not.
    * @return True if callback should be called, false otherwise.
    */
   boolean callWhenCompletedByProcessing();

   /**
    * Called when a batch was completed by a processing engine.
    * @param batchID ID of the batch which completed.
    * @param successful Whether the batch was successfully completed.
    * @param msg Error message if batch was not successful.
    * @param errors A list of IContentError objects: one per erroneous content piece.
    */
   void completedByProcessingEngine(String batchID,boolean successful,String msg,List errors);

   /**
    * Whether to call receivedByIndexingEngine or not.
    * @return True if callback should be called, false otherwise.
    */
   boolean callWhenReceivedByIndexing();

   /**
    * Called when a batch was received by an indexing engine.
    * @param batchID ID of the batch which was received.
    */
   void receivedByIndexingEngine(String batchID);

   /**
    * Whether to call persistedByIndexingEngine or not.
    * @return True if callback should be called, false otherwise.
    */
   boolean callWhenPersistedByIndexing();

   /**
    * Called when a batch was completed by a indexing engine.
    * @param batchID ID of the batch which was completed.
    * @param successful Whether the batch was successfully completed.
    * @param msg Error message if batch was not successful.
    * @param errors A list of IContentError objects: one per erroneous content piece.
    */
   void persistedByIndexingEngine(String batchID,boolean successful,String msg,List errors);
}
