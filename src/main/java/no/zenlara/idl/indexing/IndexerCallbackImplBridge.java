package no.zenlara.idl.indexing;

import java.io.DataOutputStream;
import java.io.OutputStream;

import no.zenlara.idl.orb.indexing.internal_error;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * POA-side adapter: takes indexer_callback calls from the ORB, turns the received bytes into a
 * document and passes it to the platform IIndexerCallback.
 */
class IndexerCallbackImplBridge extends no.zenlara.idl.orb.indexing.indexer_callbackPOA {
	private IIndexerCallback impl;

	/**
	 * Enkel wrapper klasse, setter opp en pakke og henter ut et 
	 * dokument fra denne vha av Packer
	 *
	 * @param	impl	implementasjonen av indexer_callback interfacet i plattformen
	 */
	public IndexerCallbackImplBridge(IIndexerCallback impl) {
		this.impl = impl;
	}

	/**
	 * @param	doc_packet_bytes	byte datatypen som inneholder dokumentpakka
	 * @exception	no.zenlara.idl.orb.indexing.internal_error
	 */
	public void return_document(byte[] doc_packet_bytes) throws internal_error {
		try {
			// Lager en pakke av alle bytene som ble sendt med
			IPacket doc_packet = new Packet(0,"");
			OutputStream packetOut = doc_packet.getOutputStream();
			DataOutputStream packetData = new DataOutputStream(packetOut);
			// Kopierer innhold fra byte array til pakka
			packetData.write(doc_packet_bytes);

			try {
				// Pakker ut dokumentet og sender det til implmentasjons klassen
				impl.returnDocument(no.zenlara.messages.documentmessages.Packer.getInstance().unpackRtsDocument(doc_packet) );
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
