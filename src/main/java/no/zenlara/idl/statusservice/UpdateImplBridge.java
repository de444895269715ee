/*
 * Receives incoming CORBA calls for the update interface and hands them to a local IUpdate
 * implementation. Byte-array arguments are copied into new Packets and decoded by the shared
 * Packer into domain objects. Callback references are wrapped in ContentCallbackStubBridge, so the
 * implementation sees only IContentCallback. Domain exceptions from the implementation are
 * rethrown as their IDL counterparts, carrying just the getWhat text. SystemException and
 * IOException, from either decoding or the implementation, become AssertionError.
 */
package no.zenlara.idl.statusservice;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.documentprocessing.ContentCallbackStubBridge;
import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.statusservice.configuration_error;
import no.zenlara.idl.orb.statusservice.currently_known_batch_id;
import no.zenlara.idl.orb.statusservice.in_recovery_mode;
import no.zenlara.idl.orb.statusservice.unknown_batch_error;
import no.zenlara.idl.orb.statusservice.unknown_collection_error;
import no.zenlara.idl.orb.statusservice.updatePOA;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/*
 * Corba skeleton implementation of IUpdate.  Provide a corba skeleton bridge implementation
 * of the update interface. 
 */

class UpdateImplBridge extends updatePOA {
	
	/**
	 * Local implementation that receives every decoded call; set once by the constructor.
	 */
	private IUpdate impl;
	
	/**
	 * Creates an instance of corba skeleton bridge implementation (of update servant).
	 * @param impl Instance to do the actual work, is wrapped by this instance.
	 */
	public UpdateImplBridge(IUpdate impl) {
		this.impl = impl;
	}
	
	public void register_add_batch(byte[] batch, 
			content_callback cb, byte[] cb_opt) throws 
			in_recovery_mode, unknown_collection_error, 
			configuration_error, currently_known_batch_id {
		
		// The outer try turns SystemException and IOException into AssertionError, which is
		// unchecked and so needs no IDL declaration. The inner try maps each declared domain
		// exception to its IDL form.
		try {
			IPacket batchPacket = new Packet(0, "");
			OutputStream batchOs = batchPacket.getOutputStream();
			DataOutputStream batchDos = new DataOutputStream(batchOs);
			// The incoming bytes are copied into a new packet so that Packer can decode them as a
			// document id batch.
			batchDos.write(batch);
			// The raw callback reference is wrapped so the implementation can call back over CORBA
			// through IContentCallback.
			IContentCallback cbStubBridge = new ContentCallbackStubBridge(cb);
			IPacket cbOptPacket = new Packet(0, "");
			OutputStream cbOptOs = cbOptPacket.getOutputStream();
			DataOutputStream cbOptDos = new DataOutputStream(cbOptOs);
			cbOptDos.write(cb_opt);
			try {
				// Both packets are unpacked as call arguments inside the try, so an IOException
				// while decoding reaches the outer catch and becomes an AssertionError.
				impl.registerAddBatch(
						Packer.getInstance().unpackDocumentIdBatch(batchPacket), 
						cbStubBridge,
						Packer.getInstance().unpackContentCallbackOptions(cbOptPacket)
				);
			} catch (InRecoveryMode e) {
				// A new IDL exception is built from the message text alone, so the original
				// exception's type and stack trace stay on this side.
				throw new in_recovery_mode(e.getWhat());
			} catch (UnknownCollectionError e) {
				throw new unknown_collection_error(e.getWhat());
			} catch (ConfigurationError e) {
				throw new configuration_error(e.getWhat());
			} catch (CurrentlyKnownBatchId e) {
				throw new currently_known_batch_id(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
		
	}
	
	public void register_update_batch(byte[] batch, 
			content_callback cb, byte[] cb_opt) throws 
			in_recovery_mode, unknown_collection_error, 
			configuration_error, currently_known_batch_id {
		
		// Same decode, wrap and map sequence as register_add_batch, delegating to
		// registerUpdateBatch.
		try {
			IPacket batchPacket = new Packet(0, "");
			OutputStream batchOs = batchPacket.getOutputStream();
			DataOutputStream batchDos = new DataOutputStream(batchOs);
			batchDos.write(batch);
			IContentCallback cbStubBridge = new ContentCallbackStubBridge(cb);
			IPacket cbOptPacket = new Packet(0, "");
			OutputStream cbOptOs = cbOptPacket.getOutputStream();
			DataOutputStream cbOptDos = new DataOutputStream(cbOptOs);
			cbOptDos.write(cb_opt);
			try {
				impl.registerUpdateBatch(
						Packer.getInstance().unpackDocumentIdBatch(batchPacket), 
						cbStubBridge, 
						Packer.getInstance().unpackContentCallbackOptions(cbOptPacket)
				);
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			} catch (UnknownCollectionError e) {
				throw new unknown_collection_error(e.getWhat());
			} catch (ConfigurationError e) {
				throw new configuration_error(e.getWhat());
			} catch (CurrentlyKnownBatchId e) {
				throw new currently_known_batch_id(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
	public void register_delete_batch(byte[] batch, 
			content_callback cb, byte[] cb_opt) throws 
			in_recovery_mode, unknown_collection_error, 
			configuration_error, currently_known_batch_id {
		// Same sequence again, delegating to registerDeleteBatch.
		try {
			IPacket batchPacket = new Packet(0, "");
			OutputStream batchOs = batchPacket.getOutputStream();
			DataOutputStream batchDos = new DataOutputStream(batchOs);
			batchDos.write(batch);
			IContentCallback cbStubBridge = new ContentCallbackStubBridge(cb);
			IPacket cbOptPacket = new Packet(0, "");
			OutputStream cbOptOs = cbOptPacket.getOutputStream();
			DataOutputStream cbOptDos = new DataOutputStream(cbOptOs);
			cbOptDos.write(cb_opt);
			try {
				impl.registerDeleteBatch(
						Packer.getInstance().unpackDocumentIdBatch(batchPacket), 
						cbStubBridge,
						Packer.getInstance().unpackContentCallbackOptions(cbOptPacket)
				);
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			} catch (UnknownCollectionError e) {
				throw new unknown_collection_error(e.getWhat());
			} catch (ConfigurationError e) {
				throw new configuration_error(e.getWhat());
			} catch (CurrentlyKnownBatchId e) {
				throw new currently_known_batch_id(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
	public byte[] get_routing_info(String batch_id) throws 
		in_recovery_mode, unknown_batch_error {
		try {
			// Replaced by the packed routing info when the call succeeds.
			IPacket return_packet = new Packet(0, "");
			try {
				// The routing info from the implementation is packed, and the remote caller
				// receives its Packer byte encoding.
				return_packet =
					Packer.getInstance().pack(impl.getRoutingInfo(batch_id));
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			} catch (UnknownBatchError e) {
				throw new unknown_batch_error(e.getWhat());
			}
			// Reached only after packing has succeeded, because both catch branches above throw.
			return return_packet.getBytes();
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void completed_by_processing_engine(String batch_id, 
			byte[] update) throws in_recovery_mode {
		try {
			IPacket updatePacket = new Packet(0, "");
			OutputStream updateOs = updatePacket.getOutputStream();
			DataOutputStream updateDos = new DataOutputStream(updateOs);
			// The update bytes are decoded as a status update before the implementation sees them,
			// while batch_id passes through as a plain string.
			updateDos.write(update);
			try {
				impl.completedByProcessingEngine(batch_id, 
				Packer.getInstance().unpackStatusUpdate(updatePacket));
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
	public void persisted_by_indexing_engine(String batch_id, 
			int rts_column, byte[] update) throws in_recovery_mode {
		try {
			IPacket updatePacket = new Packet(0, "");
			OutputStream updateOs = updatePacket.getOutputStream();
			DataOutputStream updateDos = new DataOutputStream(updateOs);
			updateDos.write(update);
			try {
				// rts_column is passed through unchanged, with no range check at this layer.
				impl.persistedByIndexingEngine(batch_id, rts_column,
						Packer.getInstance().unpackStatusUpdate(updatePacket));
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
	public void add_collection(String collection) throws 
			in_recovery_mode {
		try {
			try {
				// There is no data to decode, so only the recovery-mode mapping and the
				// AssertionError wrapping apply.
				impl.addCollection(collection);
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
	public void remove_collection(
			String collection) throws in_recovery_mode, 
			configuration_error {
		try {
			try {
				// Besides recovery mode, a configuration error from the implementation is the only
				// other failure reported to the remote caller.
				impl.removeCollection(collection);
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			} catch (ConfigurationError e) {
				throw new configuration_error(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
	public void collection_removed_from_rts(String collecton, 
			int rts_column) throws in_recovery_mode, 
			unknown_collection_error, configuration_error {
		try {
			try {
				// collecton and rts_column go straight to the implementation, and its three
				// declared exceptions map to their IDL forms.
				impl.collectionRemovedFromRts(collecton, rts_column);
			} catch (InRecoveryMode e) {
				throw new in_recovery_mode(e.getWhat());
			} catch (UnknownCollectionError e) {
				throw new unknown_collection_error(e.getWhat());
			} catch (ConfigurationError e) {
				throw new configuration_error(e.getWhat());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
	
}
