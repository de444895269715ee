/*
 * Client-side adapter for calling a remote indexer_info_callback through the IIndexerInfoCallback
 * interface. Batch reports are packed with Packer and sent as raw bytes together with their
 * number, and collection reports also carry a name. reportFinished passes its two counts straight
 * through. Each call maps a remote internal_error to InternalError and CORBA system exceptions to
 * the middleware SystemException.
 */
package no.zenlara.idl.indexing;

public class IndexerInfoCallbackStubBridge implements IIndexerInfoCallback {
	private no.zenlara.idl.orb.indexing.indexer_info_callback stub;

	public IndexerInfoCallbackStubBridge(no.zenlara.idl.orb.indexing.indexer_info_callback stub) {
		this.stub = stub;
	}

	/**
	* Returnerer CORBA stub
	*
	* @return	"Ordentlig" stub
	*/
	public no.zenlara.idl.orb.indexing.indexer_info_callback getCorbaStub() {
		// IndexerInfoStubBridge unwraps this to pass the original stub onward, instead of going
		// through another servant.
		return stub;
	}

	public void reportContents(
		no.zenlara.messages.documentmessages.IInternalDocumentIdBatch doc_batch,int doc_num)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {
            // Pakker opp dataene via packer
	    no.zenlara.net.IPacket batch_packet = no.zenlara.messages.documentmessages.Packer.getInstance().pack(doc_batch);

	// Packing runs outside this try, so anything Packer throws reaches the caller as is, unmapped.
	try {
            // blir så sendt til implementasjonen
            stub.report_contents(batch_packet.getBytes(),doc_num);
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	/**
	 * Follows the same flow as reportContents, with the collection name passed ahead of the packed
	 * batch.
	 */
	public void reportCollectionContents(
		String appname,
		no.zenlara.messages.documentmessages.IInternalDocumentIdBatch doc_batch,int doc_num)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {
            // Pakker opp dataene via packer
	    no.zenlara.net.IPacket batch_packet = no.zenlara.messages.documentmessages.Packer.getInstance().pack(doc_batch);

	try {
            // blir så sendt til implementasjonen
            stub.report_collection_contents(appname,batch_packet.getBytes(),doc_num);
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	/**
	 * There is nothing to pack here: the two counts go to the remote report_finished unchanged.
	 */
	public void reportFinished(int num_batches,int num_docs)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

	try {
            // blir så sendt til implementasjonen
            stub.report_finished(num_batches,num_docs);
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

}
