package no.zenlara.idl.indexing;

import java.io.DataOutputStream;
import java.io.OutputStream;

import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * POA-side adapter for indexer_info_callback: unpacks document-id batches from bytes and forwards
 * each call to the platform IIndexerInfoCallback.
 */
class IndexerInfoCallbackImplBridge extends no.zenlara.idl.orb.indexing.indexer_info_callbackPOA {
	private IIndexerInfoCallback impl;

	/**
	 * Enkel wrapper klasse, setter opp en pakke og henter ut en 
	 * batch med dokument-ider fra denne vha av Packer
	 *
	 * @param	impl	implementasjonen av indexer_info_callback interfacet i plattformen
	 */
	public IndexerInfoCallbackImplBridge(IIndexerInfoCallback impl) {
		this.impl = impl;
	}

	/**
	 * @param	batch	byte datatypen som inneholder batchen som skal rapporteres
	 * @param	batch_num	den batch nummeret
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public void report_contents(byte[] batch, int batch_num) throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			// Lager en pakke av alle bytene som ble sendt med
			IPacket batch_packet = new Packet(0,"");
			OutputStream packetOut = batch_packet.getOutputStream();
			DataOutputStream packetData = new DataOutputStream(packetOut);
			// Kopierer innhold fra byte array til pakka
			packetData.write(batch);

			try {
				// Pakker ut batchen og sender den til implmentasjons klassen
				impl.reportContents(no.zenlara.messages.documentmessages.Packer.getInstance().unpackInternalDocumentIdBatch(batch_packet),batch_num);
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
	 * @param	batch	byte datatypen som inneholder batchen som skal rapporteres
	 * @param	batch_num	den batch nummeret
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public void report_collection_contents(String collection, byte[] batch, int batch_num) throws no.zenlara.idl.orb.indexing.internal_error {
		// Same as report_contents, but the collection name is passed first, ahead of the unpacked
		// batch.
		try {
			// Lager en pakke av alle bytene som ble sendt med
			IPacket batch_packet = new Packet(0,"");
			OutputStream packetOut = batch_packet.getOutputStream();
			DataOutputStream packetData = new DataOutputStream(packetOut);
			// Kopierer innhold fra byte array til pakka
			packetData.write(batch);

			try {
				// Pakker ut batchen og sender den til implmentasjons klassen
				impl.reportCollectionContents(collection, no.zenlara.messages.documentmessages.Packer.getInstance().unpackInternalDocumentIdBatch(batch_packet),batch_num);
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
	 * @param	num_batches	antal batcher som ble sent
	 * @param	num_docs	antal dokumenter som ble sent
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public void report_finished(int num_batches, int num_docs) throws no.zenlara.idl.orb.indexing.internal_error {
		try {
			// There is nothing to unpack here. The counts go straight to the implementation.
			try {
				impl.reportFinished(num_batches,num_docs);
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
