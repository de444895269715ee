package no.zenlara.ds.content.corba;

import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;

/**
 * Sends document batches from the ContentManager towards the
 * content distributor (old corba)
 **/
interface IDispatcher
{
    /**
     * Each call takes one whole batch. Failures surface as ContentManagerException.
     */
    public void add(IDocumentBatch docs)
	throws ContentManagerException;
    public void update(IDocumentBatch docs)
	throws ContentManagerException;
    /**
     * Removal carries only document ids, with no attributes or routing.
     */
    public void remove(IDocumentIdBatch ids)
	throws ContentManagerException;
    /**
     * Signals that the batch with the given id is completed.
     **/
    public void completed(String id);
}
