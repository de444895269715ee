/*
 * Adapts a remote CORBA status object to the local IStatus interface, so callers work with domain
 * messages instead of ORB types. Each query method follows the same path. Object arguments are
 * first packed into bytes by the shared Packer. The stub is then called, and the byte array it
 * returns is written into a new Packet that Packer decodes into the result type. Recovery-mode and
 * CORBA system failures are rethrown as the middleware's own exceptions. Callback registration
 * first turns the local callback into a CORBA reference and then sends it with the packed options.
 */
package no.zenlara.idl.statusservice;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.documentprocessing.AbstractContentCallbackServant;
import no.zenlara.idl.documentprocessing.ContentCallbackStubBridge;
import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.documentprocessing.content_callbackHelper;
import no.zenlara.idl.orb.statusservice.in_recovery_mode;
import no.zenlara.idl.orb.statusservice.status;
import no.zenlara.messages.documentmessages.IBatchInfo;
import no.zenlara.messages.documentmessages.IBatchList;
import no.zenlara.messages.documentmessages.IBatchStatus;
import no.zenlara.messages.documentmessages.ICollectionInfo;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.IDocumentId;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IDocumentStatus;
import no.zenlara.messages.documentmessages.IDocumentStatusBatch;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/*
 * Corba stub bridge implementation of IStatus.  Provides a corba stub bridge 
 * implementation of the IStatus interface. 
 */

public class StatusStubBridge implements IStatus {
	
	/**
	 * Remote reference that every method calls; set once by the constructor and returned unchanged
	 * by getCorbaStub.
	 */
	private status stub;
	
	/** 
	 * Creates an instance of corba stub bridge implementation of IStatus.
	 * @param stub Corba stub to wrap.
	 */
	public StatusStubBridge(status stub) {
		this.stub = stub;
	}
	
	public status getCorbaStub() { return stub; }
	
	public IBatchStatus getBatchStatus(String batchId) throws SystemException, 
		IOException, InRecoveryMode {
		
		try {
			// The reply is an opaque byte array in Packer's format; it is copied into a new
			// packet's output stream so that Packer can read it back as a batch status.
			byte[] buffer = stub.get_batch_status(batchId);
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			// DataOutputStream.write(byte[]) writes the whole array, so the packet holds exactly
			// the reply bytes when unpacking starts.
			returDos.write(buffer);
			return Packer.getInstance().unpackBatchStatus(returPacket);
			
		} catch (in_recovery_mode e) {
			// Only the IDL exception's what text is carried into the domain exception.
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			// CORBA system exceptions are unchecked; rewrapping them as the middleware
			// SystemException keeps ORB types away from IStatus callers, and only the toString
			// text survives.
			throw new SystemException(e.toString());
		}
		
	}

	public IBatchInfo getBatchInfo(String batchId) throws SystemException, IOException, InRecoveryMode {
		try {
			// Same round trip as getBatchStatus, with the reply decoded as batch info.
			byte[] buffer = stub.get_batch_info(batchId);
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackBatchInfo(returPacket);
			
		} catch (in_recovery_mode e) {
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	
	public IDocumentStatus getDocumentStatus(IDocumentId id) throws SystemException,
		IOException, InRecoveryMode {
		
		// The id is packed before the try block, so a failure while packing is not caught by the
		// exception translation below.
		IPacket packetDocId = Packer.getInstance().pack(id);
		
		try {
			byte[] buffer = stub.get_document_status(packetDocId.getBytes());
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackDocumentStatus(returPacket);
			
		} catch (in_recovery_mode e) {
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	
	public IDocumentStatusBatch getDocumentStatusBatch(IDocumentIdBatch batch)
		throws SystemException, IOException, InRecoveryMode {
		
		IPacket packetDocIds = Packer.getInstance().pack(batch);
		
		try {
			// The whole id batch travels as one byte array, so a single remote call covers every
			// id in it and the reply is decoded as one status batch.
			byte[] buffer = stub.get_document_status_batch(packetDocIds.getBytes());
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackDocumentStatusBatch(returPacket);
			
		} catch (in_recovery_mode e) {
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	
	public IBatchList getBatchList(IDocumentId id)
		throws SystemException, IOException, InRecoveryMode {
		
		IPacket packetDocId = Packer.getInstance().pack(id);
		
		try {
			// The packed document id goes out and the reply is decoded as the list of batches.
			byte[] buffer = stub.get_batch_list(packetDocId.getBytes());
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackBatchList(returPacket);
				
		} catch (in_recovery_mode e) {
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	
	public ICollectionInfo getCollectionInfo(String collection)
		throws SystemException, IOException, InRecoveryMode {
	
		try {
			// The collection name is sent as a plain string, and no packing is needed on the way
			// out.
			byte[] buffer = stub.get_collection_info(collection);
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackCollectionInfo(returPacket);
			
		} catch (in_recovery_mode e) {
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	
	public void registerCallbackListener(IContentCallback cb, IContentCallbackOptions o) 
		throws SystemException, IOException, InRecoveryMode {
		
		// CORBA reference for the callback, chosen according to what kind of object cb is.
		content_callback cbVar;
		
		// A callback that is itself a stub bridge already wraps a remote reference, so that
		// reference is passed on directly without a name-service lookup.
		if (cb instanceof ContentCallbackStubBridge) {
			ContentCallbackStubBridge bridge = (ContentCallbackStubBridge)cb;
			cbVar = bridge.getCorbaStub();
		} else {
			try {
				// Any other cb must be an AbstractContentCallbackServant, because the cast is
				// unchecked and another type throws ClassCastException; its servant handle is
				// looked up in the name service and the object is narrowed to content_callback.
				AbstractServantHandle cbHandle = ((AbstractContentCallbackServant)cb)
					.getServantHandle();
				org.omg.CORBA.Object cbObj = Middleware.getNameService().getObject(cbHandle);
				cbVar = content_callbackHelper.narrow(cbObj);
			} catch (NoServantHandleException nes) {
				// A servant with no handle is treated as a programming error rather than a remote
				// failure, hence AssertionError.
				throw new AssertionError(nes.toString());
			} catch (ServantNotActiveException nes) {
				// An inactive servant cannot receive callbacks, so this case is reported to the
				// caller like a system failure.
				throw new SystemException(nes.toString());
			}
		}
		
		IPacket packetCbOpt = Packer.getInstance().pack(o);
		
		try {
			// Runs only after cbVar is resolved and the options are packed; the reference and the
			// option bytes go out in one remote call.
			stub.register_callback_listener(cbVar, packetCbOpt.getBytes());
			
		} catch (in_recovery_mode e) {
			throw new InRecoveryMode(e.what);
			
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	
}
