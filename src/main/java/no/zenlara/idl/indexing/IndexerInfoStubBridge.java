package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

/**
 * Client-side adapter that provides IIndexerInfo over an indexer_info CORBA stub. Each call is
 * forwarded and its errors are translated.
 */
public class IndexerInfoStubBridge implements IIndexerInfo {
	private no.zenlara.idl.orb.indexing.indexer_info stub;

	public IndexerInfoStubBridge(no.zenlara.idl.orb.indexing.indexer_info stub) {
		this.stub = stub;
	}

	/**
	* Returnerer CORBA stub
	*
	* @return	"Ordentlig" stub
	*/
	public no.zenlara.idl.orb.indexing.indexer_info getCorbaStub() {
		return stub;
	}

	public int getApiqueueSize()
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

	try {
            // blir så sendt til implementasjonen
            int retur = stub.get_apiqueue_size();
            return retur;
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            // internal_error becomes InternalError with the same what text. CORBA system
            // exceptions become middleware SystemException, keeping only their text. Every method
            // here maps errors this way.
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	public int getTotalNumDocs()
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

	try {
            // blir så sendt til implementasjonen
            int retur = stub.get_total_num_docs();
            return retur;
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	public int getNumDocsInCollection(String collection)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

	try {
            // blir så sendt til implementasjonen
            int retur = stub.get_num_docs_in_collection(collection);
            return retur;
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	public String[] getCollectionNames()
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

	try {
            // blir så sendt til implementasjonen
            String[] retur = stub.get_collection_names();
            return retur;
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	public void reportContents(
		IIndexerInfoCallback callback,
		int batch_size)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

		// Litt bridging på callback
		no.zenlara.idl.orb.indexing.indexer_info_callback callbackVar;

		// Only two kinds of callback are handled: an IndexerInfoCallbackStubBridge, or a local
		// AbstractIndexerInfoCallbackServant. Any other type fails the cast below with
		// ClassCastException.
		if (callback instanceof IndexerInfoCallbackStubBridge) {
			// Om det allerede har blitt klart en bridge om en CORBA-stub
			// Bruker du bare CORBA stuben direkte (unngår en kjede MW hops)
			IndexerInfoCallbackStubBridge bridge = (IndexerInfoCallbackStubBridge)callback;
			callbackVar = bridge.getCorbaStub();
		}
		else {
			// Om det ikke er en bridge
			// Skaffer du manuelt en CORBA-stub mot et lokalt servant 
			// i samme app. ved å slå opp navnet
			try {
				// The servant must have been built through
				// IndexerInfoCallbackServantHandle.create, which sets the handle read here.
				AbstractServantHandle callbackHandle = ((AbstractIndexerInfoCallbackServant)callback).getServantHandle(); 
				org.omg.CORBA.Object callbackObj = no.zenlara.middleware.Middleware.getNameService().getObject(callbackHandle); 
				callbackVar = no.zenlara.idl.orb.indexing.indexer_info_callbackHelper.narrow(callbackObj); 
			}
			catch (no.zenlara.middleware.NoServantHandleException nes) { 
				// A missing handle is treated as impossible and becomes AssertionError. A servant
				// that is not active is reported to the caller as SystemException.
				throw new AssertionError(nes.toString()); 
			} 
			catch (no.zenlara.middleware.ServantNotActiveException nes) { 
				throw new no.zenlara.middleware.SystemException(nes.toString()); 
			} 
		}

	// callbackVar is assigned on both branches before the call, so the remote side always gets a
	// CORBA reference rather than a platform object.
	try {
            // blir så sendt til implementasjonen
            stub.report_contents(callbackVar, batch_size);
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

	public void reportCollectionContents(
		IIndexerInfoCallback callback,
		int batch_size,
		String collection)
	    throws
		no.zenlara.middleware.SystemException,
		java.io.IOException,
		InternalError {

		// Litt bridging på callback
		no.zenlara.idl.orb.indexing.indexer_info_callback callbackVar;

		// Same callback conversion as reportContents, with the same rules on callback type and
		// servant handle.
		if (callback instanceof IndexerInfoCallbackStubBridge) {
			// Om det allerede har blitt klart en bridge om en CORBA-stub
			// Bruker du bare CORBA stuben direkte (unngår en kjede MW hops)
			IndexerInfoCallbackStubBridge bridge = (IndexerInfoCallbackStubBridge)callback;
			callbackVar = bridge.getCorbaStub();
		}
		else {
			// Om det ikke er en bridge
			// Skaffer du manuelt en CORBA-stub mot et lokalt servant 
			// i samme app. ved å slå opp navnet
			try {
				AbstractServantHandle callbackHandle = ((AbstractIndexerInfoCallbackServant)callback).getServantHandle(); 
				org.omg.CORBA.Object callbackObj = no.zenlara.middleware.Middleware.getNameService().getObject(callbackHandle); 
				callbackVar = no.zenlara.idl.orb.indexing.indexer_info_callbackHelper.narrow(callbackObj); 
			}
			catch (no.zenlara.middleware.NoServantHandleException nes) { 
				throw new AssertionError(nes.toString()); 
			} 
			catch (no.zenlara.middleware.ServantNotActiveException nes) { 
				throw new no.zenlara.middleware.SystemException(nes.toString()); 
			} 
		}

	try {
            // blir så sendt til implementasjonen
            stub.report_collection_contents(callbackVar, batch_size, collection);
        } catch (no.zenlara.idl.orb.indexing.internal_error ie) {
            throw new InternalError(ie.what);
        } catch (org.omg.CORBA.SystemException se) {
            throw new no.zenlara.middleware.SystemException(se.toString());
        }
    }

}
