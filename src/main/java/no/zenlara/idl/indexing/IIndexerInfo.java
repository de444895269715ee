package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

/**
 * Queries on indexer contents, with all counts returned as int. The two report methods return
 * nothing themselves. They deliver results through the given IIndexerInfoCallback, with batchSize
 * documents for each callback call, and finish with reportFinished. The caller must therefore keep
 * the callback alive until then.
 */
public interface IIndexerInfo {

  /**
   * Returns the number of pending documents in the input queue.
   *
   */
  public int getApiqueueSize()
    throws SystemException, IOException, InternalError;

  /**
   * Returns the total number of documents in the index.
   *
   */
  public int getTotalNumDocs()
    throws SystemException, IOException, InternalError;

  /**
   * Returns num docs in collection.
   *
   * @param collectionName  Name of the collection.
   */
  public int getNumDocsInCollection(String collectionName)
    throws SystemException, IOException, InternalError;

  /**
   * Returns a list of all collection names in the index.
   *
   */
  public String[] getCollectionNames() throws SystemException, IOException,
      InternalError;

  /**
   * Retrieve contents of hole index.
   *
   * @param callback indexer_info_callback implementation
   * @param batchSize number of documents for each callback
   */
  public void reportContents(IIndexerInfoCallback callback, int batchSize)
    throws SystemException, IOException, InternalError;

  /**
   * Retrieve contents of collection.
   *
   * @param callback indexer_info_callback implementation
   * @param batchSize number of documents for each callback
   * @param collection_name name of the collection to report from
   */
  public void reportCollectionContents(IIndexerInfoCallback callback, int batchSize,
                                       String collection_name)
    throws SystemException, IOException, InternalError;
}
