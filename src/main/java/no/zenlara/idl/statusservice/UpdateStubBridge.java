/*
 * Adapts the status service's Java update interface onto a remote CORBA `update` object reference
 * held from construction. Each method turns its message objects into byte arrays through the
 * shared Packer. It turns the content callback into a CORBA `content_callback` reference, calls
 * the matching remote operation and rethrows CORBA user exceptions as the Java exceptions of the
 * same name, carrying their `what` text. CORBA system exceptions become middleware
 * SystemException. getRoutingInfo runs the other way, decoding the returned bytes back into an
 * IRoutingInfo.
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
import no.zenlara.idl.orb.statusservice.configuration_error;
import no.zenlara.idl.orb.statusservice.currently_known_batch_id;
import no.zenlara.idl.orb.statusservice.in_recovery_mode;
import no.zenlara.idl.orb.statusservice.unknown_batch_error;
import no.zenlara.idl.orb.statusservice.unknown_collection_error;
import no.zenlara.idl.orb.statusservice.update;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.messages.documentmessages.IRoutingInfo;
import no.zenlara.messages.documentmessages.IStatusUpdate;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * CORBA stub bridge.
 */
public class UpdateStubBridge implements IUpdate
{
	/**
	 * The stub is not checked here, so a null stub only fails on the first remote call.
	 */
	public UpdateStubBridge(update stub)
	{
		this.stub = stub;
	}
	/**
	 * Lets other bridges pass the raw remote reference straight on instead of looking it up again.
	 */
	public update getCorbaStub()
	{
		return this.stub;
	}
	/**
	 * Packs the batch first, then resolves the callback, packs the options and makes one remote
	 * call; a failure at any step stops the later ones.
	 */
	public void   registerAddBatch            (IDocumentIdBatch batch, IContentCallback cb, IContentCallbackOptions cbOpt)
		throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId
	{
		Packer packer = Packer.getInstance();
		IPacket packet__batch = packer.pack(batch);
		content_callback cb__var;
		// A callback that already wraps a remote reference is passed through as is; otherwise cb
		// must be a local AbstractContentCallbackServant, whose object reference is fetched
		// through its servant handle.
		if(cb instanceof ContentCallbackStubBridge)
		{
			ContentCallbackStubBridge bridge = (ContentCallbackStubBridge)cb;
			cb__var = bridge.getCorbaStub();
		}
		else
		{
			try
			{
				AbstractServantHandle cb__handle = ((AbstractContentCallbackServant)cb).getServantHandle();
				// The name service maps the local servant's handle to the object reference the
				// remote side will call back on.
				org.omg.CORBA.Object cb__obj = Middleware.getNameService().getObject(cb__handle);
				cb__var = content_callbackHelper.narrow(cb__obj);
			}
			catch(NoServantHandleException nes)
			{
				// A servant without a handle was never attached to one by setServantHandle, which
				// is treated as a programming error rather than a remote failure.
				throw new AssertionError(nes.toString());
			}
			catch(ServantNotActiveException nes)
			{
				// A servant that has a handle but is not active is reported like any other
				// middleware failure.
				throw new SystemException(nes.toString());
			}
		}
		IPacket packet__cbOpt = packer.pack(cbOpt);
		try
		{
			// Only the packed bytes of batch and options cross the wire, so both sides must use
			// the same Packer format.
			stub.register_add_batch(packet__batch.getBytes(), cb__var, packet__cbOpt.getBytes());
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(unknown_collection_error e)
		{
			throw new UnknownCollectionError(e.what);
		}
		catch(configuration_error e)
		{
			throw new ConfigurationError(e.what);
		}
		catch(currently_known_batch_id e)
		{
			throw new CurrentlyKnownBatchId(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			// The CORBA exception is flattened to its string form, so its minor code and
			// completion status survive only as text.
			throw new SystemException(e.toString());
		}
	}
	/**
	 * Identical to registerAddBatch except that it calls the remote register_update_batch
	 * operation.
	 */
	public void   registerUpdateBatch         (IDocumentIdBatch batch, IContentCallback cb, IContentCallbackOptions cbOpt)
		throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId
	{
		Packer packer = Packer.getInstance();
		IPacket packet__batch = packer.pack(batch);
		content_callback cb__var;
		if(cb instanceof ContentCallbackStubBridge)
		{
			ContentCallbackStubBridge bridge = (ContentCallbackStubBridge)cb;
			cb__var = bridge.getCorbaStub();
		}
		else
		{
			try
			{
				AbstractServantHandle cb__handle = ((AbstractContentCallbackServant)cb).getServantHandle();
				org.omg.CORBA.Object cb__obj = Middleware.getNameService().getObject(cb__handle);
				cb__var = content_callbackHelper.narrow(cb__obj);
			}
			catch(NoServantHandleException nes)
			{
				throw new AssertionError(nes.toString());
			}
			catch(ServantNotActiveException nes)
			{
				throw new SystemException(nes.toString());
			}
		}
		IPacket packet__cbOpt = packer.pack(cbOpt);
		try
		{
			stub.register_update_batch(packet__batch.getBytes(), cb__var, packet__cbOpt.getBytes());
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(unknown_collection_error e)
		{
			throw new UnknownCollectionError(e.what);
		}
		catch(configuration_error e)
		{
			throw new ConfigurationError(e.what);
		}
		catch(currently_known_batch_id e)
		{
			throw new CurrentlyKnownBatchId(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * Identical to registerAddBatch except that it calls the remote register_delete_batch
	 * operation.
	 */
	public void   registerDeleteBatch         (IDocumentIdBatch batch, IContentCallback cb, IContentCallbackOptions cbOpt)
		throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError, CurrentlyKnownBatchId
	{
		Packer packer = Packer.getInstance();
		IPacket packet__batch = packer.pack(batch);
		content_callback cb__var;
		if(cb instanceof ContentCallbackStubBridge)
		{
			ContentCallbackStubBridge bridge = (ContentCallbackStubBridge)cb;
			cb__var = bridge.getCorbaStub();
		}
		else
		{
			try
			{
				AbstractServantHandle cb__handle = ((AbstractContentCallbackServant)cb).getServantHandle();
				org.omg.CORBA.Object cb__obj = Middleware.getNameService().getObject(cb__handle);
				cb__var = content_callbackHelper.narrow(cb__obj);
			}
			catch(NoServantHandleException nes)
			{
				throw new AssertionError(nes.toString());
			}
			catch(ServantNotActiveException nes)
			{
				throw new SystemException(nes.toString());
			}
		}
		IPacket packet__cbOpt = packer.pack(cbOpt);
		try
		{
			stub.register_delete_batch(packet__batch.getBytes(), cb__var, packet__cbOpt.getBytes());
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(unknown_collection_error e)
		{
			throw new UnknownCollectionError(e.what);
		}
		catch(configuration_error e)
		{
			throw new ConfigurationError(e.what);
		}
		catch(currently_known_batch_id e)
		{
			throw new CurrentlyKnownBatchId(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * Sends the batch id as a plain string; no packing is needed on the way out.
	 */
	public IRoutingInfo getRoutingInfo                  (String batchId)
		throws SystemException, IOException, InRecoveryMode, UnknownBatchError
	{
		try
		{
			byte[] buffer = stub.get_routing_info(batchId);
			// The returned bytes are copied into a fresh Packet through its output stream so that
			// Packer can decode them as a routing info message.
			IPacket returPacket = new Packet(0, "");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			Packer packer = Packer.getInstance();
			return packer.unpackRoutingInfo(returPacket);
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(unknown_batch_error e)
		{
			throw new UnknownBatchError(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * The status update is packed to bytes before the call; the batch id goes as a plain string.
	 */
	public void   completedByProcessingEngine(String batchId, IStatusUpdate statusUpdate)
		throws SystemException, IOException, InRecoveryMode
	{
		Packer packer = Packer.getInstance();
		IPacket packet__update = packer.pack(statusUpdate);
		try
		{
			stub.completed_by_processing_engine(batchId, packet__update.getBytes());
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * The column number is passed unchanged next to the batch id and the packed status update.
	 */
	public void   persistedByIndexingEngine   (String batchId, int rtsColumn, IStatusUpdate statusUpdate)
		throws SystemException, IOException, InRecoveryMode
	{
		Packer packer = Packer.getInstance();
		IPacket packet__update = packer.pack(statusUpdate);
		try
		{
			stub.persisted_by_indexing_engine(batchId, rtsColumn, packet__update.getBytes());
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * Only the collection name is sent, and only recovery mode and system failures are mapped.
	 */
	public void   addCollection               (String collection)
		throws SystemException, IOException, InRecoveryMode
	{
		try
		{
			stub.add_collection(collection);
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * Unlike addCollection, a configuration error from the remote side is also mapped.
	 */
	public void   removeCollection            (String collection)
		throws SystemException, IOException, InRecoveryMode, ConfigurationError
	{
		try
		{
			stub.remove_collection(collection);
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(configuration_error e)
		{
			throw new ConfigurationError(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	/**
	 * Maps the same user exceptions as the batch registrations, except CurrentlyKnownBatchId.
	 */
	public void   collectionRemovedFromRts    (String collecton, int rtsColumn)
		throws SystemException, IOException, InRecoveryMode, UnknownCollectionError, ConfigurationError
	{
		try
		{
			stub.collection_removed_from_rts(collecton, rtsColumn);
		}
		catch(in_recovery_mode e)
		{
			throw new InRecoveryMode(e.what);
		}
		catch(unknown_collection_error e)
		{
			throw new UnknownCollectionError(e.what);
		}
		catch(configuration_error e)
		{
			throw new ConfigurationError(e.what);
		}
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	
	/**
	 * Set once in the constructor and shared by every call.
	 */
	private update stub;
}
