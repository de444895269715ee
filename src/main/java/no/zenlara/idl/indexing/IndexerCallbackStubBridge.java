/*
 * Client-side adapter that lets a remote indexer_callback stub be used as an IIndexerCallback.
 * returnDocument packs the document with Packer and sends the packet's bytes over the stub. It
 * turns a remote internal_error into the platform's InternalError and any CORBA system exception
 * into the middleware SystemException.
 */
package no.zenlara.idl.indexing;

public class IndexerCallbackStubBridge implements IIndexerCallback {
	private no.zenlara.idl.orb.indexing.indexer_callback stub;

	public IndexerCallbackStubBridge(no.zenlara.idl.orb.indexing.indexer_callback stub) {
		this.stub = stub;
	}

	/**
	* Returnerer CORBA stub
	*
	* @return	"Ordentlig" stub
	*/
	public no.zenlara.idl.orb.indexing.indexer_callback getCorbaStub() {
		return stub;
	}

	public void returnDocument(
		no.zenlara.messages.documentmessages.IRtsDocument doc)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {
            // Pakker opp dataene via packer
	    no.zenlara.net.IPacket doc_packet = no.zenlara.messages.documentmessages.Packer.getInstance().pack(doc);

	try {
            // blir så sendt til implementasjonen
            stub.return_document(doc_packet.getBytes());
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            // The remote error's what text is carried over unchanged.
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }
}
