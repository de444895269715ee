package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IInternalDocumentIdBatch;
import no.zenlara.messages.documentmessages.IInternalId;
import no.zenlara.messages.documentmessages.IInternalPartialUpdateBatch;
import no.zenlara.messages.documentmessages.IRtsDocumentBatch;
import no.zenlara.middleware.SystemException;

/**
 * One client's connection to the indexer, obtained from ISessionFactory.createSession. The update,
 * remove and partialUpdate calls take a long transaction id. getDocument returns nothing directly;
 * the document arrives through the supplied IIndexerCallback. removeCollection reports an unknown
 * name with UnknownCollectionError and declares no InternalError or BatchFormatError. getClientId
 * and getCurrentUid declare only SystemException and IOException.
 */
public interface ISession {

	/**
	 * Returns your client id.
	 */
	public int getClientId() throws SystemException, IOException;

	/**
	 * Opens a new update transaction.
	 */
	public long getCurrentUid() throws SystemException, IOException;

	/**
	 * Adds new, or overwrites existing, documents.
	 *
	 * @param id
	 *            unique transaction id
	 * @param docs
	 *            Batch of new documents.
	 */
	public void updateDocuments(long id, IRtsDocumentBatch docs)
			throws SystemException, IOException, BatchFormatError, InternalError, QueueFullError;

	/**
	 * Remove documents from an index.
	 *
	 * @param id
	 *            unique transaction id
	 * @param docs
	 *            Batch of documents to be removed.
	 */
	public void removeDocuments(long id, IInternalDocumentIdBatch docs)
			throws SystemException, IOException, BatchFormatError, InternalError, QueueFullError;

	/**
	 * Retrieves one document from the index.
	 *
	 * @param id
	 *            Internal id of document to be retrieved.
	 * @param callback
	 *            Document is returned through this callback.
	 */
	public void getDocument(IInternalId id, IIndexerCallback callback)
			throws SystemException, IOException, InternalError, QueueFullError;

	/**
	 * Remove a collection from the index.
	 *
	 * @param id
	 *            unique transaction id
	 * @param coll_name
	 *            The name of the collection to be removed.
	 */
	public void removeCollection(long id, String coll_name) throws SystemException, IOException, UnknownCollectionError,
			QueueFullError;

	/**
	 * Add batch of partial updates.
	 *
	 * @param id
	 *            unique transaction id
	 * @param docs
	 *            Batch of partial updates.
	 */
	public void partialUpdate(long id, IInternalPartialUpdateBatch docs)
			throws SystemException, IOException, BatchFormatError, InternalError, QueueFullError;
}
