/*
 * Passes each add, update and remove batch straight to the inherited send methods, keeping no
 * record of documents or batches, so no batch is held back for another naming the same document.
 */
package no.zenlara.ds.content.corba;

import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.idl.documentprocessing.ContentCallbackServantHandle;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;

final class SimpleDispatcher extends AbstractDispatcher
{
        SimpleDispatcher(ISession session,
			 ContentCallbackServantHandle cb_handle)
	{
	    super(session, cb_handle);
	}
	public void add(IDocumentBatch batch)
	    throws ContentManagerException {
	    sendAdd(batch);
	}

	public void update(IDocumentBatch batch)
	    throws ContentManagerException {
	    sendUpdate(batch);
	}

	public void remove(IDocumentIdBatch batch)
	    throws ContentManagerException {
	    sendRemove(batch);
	}

	/**
	 * With nothing recorded, a completion callback has nothing to release.
	 */
	public void completed(String batchid) {
	}
}
