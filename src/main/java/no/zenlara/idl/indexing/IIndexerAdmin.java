package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

/**
 * Administration operations on a running indexer. Every method can fail in three ways:
 * SystemException for a failed remote call, IOException, or InternalError reported by the indexer
 * itself. Interval and delay arguments are seconds, except setHoursUntilRemove, which takes hours.
 * IndexerAdminStubBridge implements this on the client side by forwarding to the CORBA stub. On
 * the server side, IndexerAdminImplBridge passes only InternalError back to the remote caller and
 * turns SystemException or IOException into an AssertionError. A servant implementation should
 * therefore report expected failures as InternalError.
 */
public interface IIndexerAdmin {

  /**
   * Set min waiting time on new documents before they are indexed.
   *
   * @param seconds seconds new documents must wait before they are indexed
   */
  public void setSmallestIndexDelay(int seconds)
    throws SystemException, IOException, InternalError;

  /**
   * Set time interval between each check for expired black list entries.
   *
   * @param seconds time interval to wait between each check
   */
  public void setBlacklistInterval(int seconds)
    throws SystemException, IOException, InternalError;

  /**
   * Set how often the indexer updates document properties, like refeed cound, last docapi update and last ft update.
   *
   * @param seconds time interval to wait between each update
   */
  public void setPropertyUpdateInterval(int seconds)
    throws SystemException, IOException, InternalError;

  /**
   * Set how often documents marked for delete are flushed from collection.
   * Client should call {@link #forceCleanup} if run immediately is desired.
   */
  public void setDeleteDocsInterval(int seconds)
    throws SystemException, IOException, InternalError;

  /**
   * Set how many documents which must be in queue before next index trigger.
   *
   * @param value next time index number of documents in queue is
   * checked before indexing.
   */
  public void setNextIndexTrigger(int value)
    throws SystemException, IOException, InternalError;

  /**
   * Set how long documents must be kept before they are removed from disk
   *
   * @param value hours the documents must be kept before they are removed.
   */
  public void setHoursUntilRemove(int value)
    throws SystemException, IOException, InternalError;

  /**
   * Remove documents based on query. Purge queries are executed at
   * regular intervals.
   *
   * @param query new purge query.
   */
  public void addPurgeQuery(String query)
    throws SystemException, IOException, InternalError;

  /**
   * Suspend all indexer activity.
   */
  public void suspend()
    throws SystemException, IOException, InternalError;

  /**
   * Resume indexer activity.
   */
  public void resume()
    throws SystemException, IOException, InternalError;

  /**
   * Suspend indexing.
   */
  public void suspendIndexing()
    throws SystemException, IOException, InternalError;

  /**
   * Resume indexing.
   */
  public void resumeIndexing()
    throws SystemException, IOException, InternalError;

  /**
   * Suspend incoming calls from docapi. Docapi calls will get exception
   * indication suspended or close.
   */
  public void suspendDocapi()
    throws SystemException, IOException, InternalError;

  /**
   * Resume incoming calls from docapi.
   */
  public void resumeDocapi()
    throws SystemException, IOException, InternalError;

  /**
   * Remove all documents from index and ftstore.
   */
  public void resetIndex()
    throws SystemException, IOException, InternalError;

  /**
   * Force cleanup.
   */
  public void forceCleanup()
    throws SystemException, IOException, InternalError;

  /**
   * Reprocess ftstore and update collection index with new document contents.
   */
  public void reprocessFtStore()
    throws SystemException, IOException, InternalError;
}
