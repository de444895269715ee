package no.zenlara.idl.indexing;

/**
 * POA-side adapter for indexer_info: forwards each query to the platform IIndexerInfo and maps its
 * failures onto the IDL exception.
 */
class IndexerInfoImplBridge extends no.zenlara.idl.orb.indexing.indexer_infoPOA {
	private IIndexerInfo impl;

	/**
	 * Enkel wrapper klasse rundt implementasjonen av indexer_info
	 *
	 * @param	impl	implementasjonen av indexer_info interfacet i plattformen
	 */
	public IndexerInfoImplBridge(IIndexerInfo impl) {
		this.impl = impl;
	}

	/**
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public int get_apiqueue_size() throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			try {
				// Kaller implmentasjons klassen
				int retur = impl.getApiqueueSize();
				return retur;
			}
			catch (InternalError ie) {
				// InternalError is the one failure passed back to the remote caller, as
				// internal_error with the same text.
				throw new no.zenlara.idl.orb.indexing.internal_error(ie.getWhat());
			}
		}
		catch (no.zenlara.middleware.SystemException se) {
			// SystemException and IOException are not declared by the IDL operation, so they
			// become AssertionError, keeping only their text. Every method here maps errors the
			// same way.
			throw new AssertionError(se.toString());
		}
		catch (java.io.IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	/**
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public int get_total_num_docs() throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			try {
				// Kaller implmentasjons klassen
				int retur = impl.getTotalNumDocs();
				return retur;
			}
			catch (InternalError ie) {
				throw new no.zenlara.idl.orb.indexing.internal_error(ie.getWhat());
			}
		}
		catch (no.zenlara.middleware.SystemException se) {
			throw new AssertionError(se.toString());
		}
		catch (java.io.IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	/**
	 * @param	collection	navnet til en collection
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public int get_num_docs_in_collection(String collection) throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			try {
				// Kaller implmentasjons klassen
				int retur = impl.getNumDocsInCollection(collection);
				return retur;
			}
			catch (InternalError ie) {
				throw new no.zenlara.idl.orb.indexing.internal_error(ie.getWhat());
			}
		}
		catch (no.zenlara.middleware.SystemException se) {
			throw new AssertionError(se.toString());
		}
		catch (java.io.IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	/**
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public String[] get_collection_names() throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			try {
				// Kaller implmentasjons klassen
				String[] retur = impl.getCollectionNames();
				return retur;
			}
			catch (InternalError ie) {
				throw new no.zenlara.idl.orb.indexing.internal_error(ie.getWhat());
			}
		}
		catch (no.zenlara.middleware.SystemException se) {
			throw new AssertionError(se.toString());
		}
		catch (java.io.IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	/**
	 * @param	callback	callback klassen som skal sende dets contents
	 * @param	batch_size	størelsen paa batchen
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public void report_contents(no.zenlara.idl.orb.indexing.indexer_info_callback callback, int batch_size) throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			// The incoming CORBA callback is wrapped so the implementation sees
			// IIndexerInfoCallback. If that bridge is later passed to an IndexerInfoStubBridge,
			// the original stub is reused instead of wrapped twice.
			IIndexerInfoCallback callbackStubBridge = new IndexerInfoCallbackStubBridge(callback);
			try {
				// Kaller implmentasjons klassen
				impl.reportContents(callbackStubBridge, batch_size);
			}
			catch (InternalError ie) {
				throw new no.zenlara.idl.orb.indexing.internal_error(ie.getWhat());
			}
		}
		catch (no.zenlara.middleware.SystemException se) {
			throw new AssertionError(se.toString());
		}
		catch (java.io.IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	/**
	 * @param	callback	callback klassen som skal sende dets contents
	 * @param	batch_size	størelsen paa batchen
	 * @param	collection	collection navnet
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public void report_collection_contents(no.zenlara.idl.orb.indexing.indexer_info_callback callback, int batch_size, String collection) throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			// Same wrapping as report_contents. Here the collection name comes last, whereas the
			// callback's report_collection_contents takes it first.
			IIndexerInfoCallback callbackStubBridge = new IndexerInfoCallbackStubBridge(callback);
			try {
				// Kaller implmentasjons klassen
				impl.reportCollectionContents(callbackStubBridge, batch_size, collection);
			}
			catch (InternalError ie) {
				throw new no.zenlara.idl.orb.indexing.internal_error(ie.getWhat());
			}
		}
		catch (no.zenlara.middleware.SystemException se) {
			throw new AssertionError(se.toString());
		}
		catch (java.io.IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}


}
