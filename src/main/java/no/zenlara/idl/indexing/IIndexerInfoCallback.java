package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IInternalDocumentIdBatch;
import no.zenlara.middleware.SystemException;

/**
 * Implemented by whoever calls the IIndexerInfo report methods. Batches arrive through the method
 * matching the request. reportFinished is always the final call, so completion handling and
 * cleanup belong there.
 */
public interface IIndexerInfoCallback {

	/**
	 * Returns batches of documents to rts client. Used for hole index report.
	 *
	 * @param docs
	 * @param docs_left
	 */
	public void reportContents(IInternalDocumentIdBatch docs, int docs_left)
			throws SystemException, IOException, InternalError;

	/**
	 * Returns batches of documents to rts client. Used for collection report.
	 *
	 * @param collection_name
	 * @param docs
	 * @param docs_left
	 */
	public void reportCollectionContents(String collection_name,
			IInternalDocumentIdBatch docs, int docs_left) throws SystemException,
			IOException, InternalError;

	/**
	 * Indicate that the reporting is finished. Will always be the final
	 * callback call.
	 *
	 * @param done
	 *            Number of documents successfully included during report
	 * @param failed
	 *            Number of documents failed to be included during report
	 */
	public void reportFinished(int done, int failed) throws SystemException, IOException, InternalError;

}
