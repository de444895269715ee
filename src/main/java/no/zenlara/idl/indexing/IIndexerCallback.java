package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.messages.documentmessages.IRtsDocument;
import no.zenlara.middleware.SystemException;

/**
 * Receives the document that ISession.getDocument delivers through this callback instead of
 * returning it.
 */
public interface IIndexerCallback {

	/**
	 * Returns a document from the indexer to the caller.
	 *
	 * @param doc
	 *            A document from the index.
	 */
	public void returnDocument(IRtsDocument doc) throws SystemException,
			IOException, InternalError;

}
