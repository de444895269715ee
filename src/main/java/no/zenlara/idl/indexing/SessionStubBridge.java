/*
 * Presents a remote CORBA session reference as an ISession. Message arguments are packed by the
 * Packer singleton, and the packet's bytes are sent through the stub. IDL user exceptions come
 * back as the package's error types built from their what field, and CORBA system exceptions
 * become the middleware SystemException. getDocument must also turn an IIndexerCallback into a
 * CORBA indexer_callback reference before calling the stub.
 */
package no.zenlara.idl.indexing;

import no.zenlara.idl.orb.indexing.session;
import no.zenlara.messages.documentmessages.IInternalDocumentIdBatch;
import no.zenlara.messages.documentmessages.IInternalId;
import no.zenlara.messages.documentmessages.IInternalPartialUpdateBatch;
import no.zenlara.messages.documentmessages.IRtsDocumentBatch;

public class SessionStubBridge implements ISession
{
	private session stub;

	public SessionStubBridge(session stub)
	{
		this.stub = stub;
	}

	public session getCorbaStub()
	{
		return stub;
	}

	public int getClientId()
	throws no.zenlara.middleware.SystemException, java.io.IOException
	{
		try
		{
			// The getters have no IDL user exceptions, so only CORBA system exceptions need
			// mapping.
			int result = stub.get_client_id();			
			return result;
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}
	}
	
	public long getCurrentUid()
	throws no.zenlara.middleware.SystemException, java.io.IOException
	{
		try
		{
			long result = stub.get_current_uid();			
			return result;
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}
	}	
	
	public void updateDocuments(long uid, IRtsDocumentBatch docs)
	throws no.zenlara.middleware.SystemException, java.io.IOException, BatchFormatError, InternalError, QueueFullError
	{
		// Packing runs outside the try, so anything it throws reaches the caller unmapped and no
		// remote call is made.
		no.zenlara.net.IPacket packet__docs = no.zenlara.messages.documentmessages.Packer.getInstance().pack(docs);

		try
		{
			// The packet's whole byte content is the wire form. SessionImplBridge.update_documents
			// writes these bytes into a new packet and decodes them with unpackRtsDocumentBatch,
			// so both sides must use matching formats.
			stub.update_documents(uid, packet__docs.getBytes());
		}
		catch(no.zenlara.idl.orb.indexing.batch_format_error e)
		{
			throw new BatchFormatError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.internal_error e)
		{
			throw new InternalError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.queue_full_error e)
		{
			throw new QueueFullError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}		
	}
	
	public void removeDocuments(long uid, IInternalDocumentIdBatch docIds)
	throws no.zenlara.middleware.SystemException, java.io.IOException, BatchFormatError, InternalError, QueueFullError
	{
		no.zenlara.net.IPacket packet__docIds = no.zenlara.messages.documentmessages.Packer.getInstance().pack(docIds);

		try
		{
			stub.remove_documents(uid, packet__docIds.getBytes());
		}
		catch(no.zenlara.idl.orb.indexing.batch_format_error e)
		{
			throw new BatchFormatError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.internal_error e)
		{
			throw new InternalError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.queue_full_error e)
		{
			throw new QueueFullError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}		
	}
	
	public void getDocument(IInternalId docId, IIndexerCallback callback)
	throws no.zenlara.middleware.SystemException, java.io.IOException, InternalError, QueueFullError
	{
		no.zenlara.net.IPacket packet__docId = no.zenlara.messages.documentmessages.Packer.getInstance().pack(docId);
		no.zenlara.idl.orb.indexing.indexer_callback callback__var;

		// A callback that already wraps a remote reference is passed on as its original stub, and
		// no name service lookup is done.
		if (callback instanceof IndexerCallbackStubBridge)
		{
			IndexerCallbackStubBridge bridge = (IndexerCallbackStubBridge)callback;
			callback__var = bridge.getCorbaStub();
		}

		else
		{
			try
			{
				// Any other callback is cast to AbstractIndexerCallbackServant, so it must be a
				// local servant with a handle attached. A missing handle ends as an
				// AssertionError, and an inactive servant becomes a SystemException.
				no.zenlara.middleware.AbstractServantHandle callback__handle = ((no.zenlara.idl.indexing.AbstractIndexerCallbackServant)callback).getServantHandle();
				org.omg.CORBA.Object callback__obj = no.zenlara.middleware.Middleware.getNameService().getObject(callback__handle);
				callback__var = no.zenlara.idl.orb.indexing.indexer_callbackHelper.narrow(callback__obj);
			}
			catch(no.zenlara.middleware.NoServantHandleException nes)
			{
				throw new AssertionError( nes.toString() );
			}
			catch(no.zenlara.middleware.ServantNotActiveException nes)
			{
				// This SystemException is thrown before the remote call, so get_document is not
				// invoked on the stub.
				throw new no.zenlara.middleware.SystemException( nes.toString() );
			}
		}

		try
		{
			stub.get_document(packet__docId.getBytes(), callback__var);
		}
		catch(no.zenlara.idl.orb.indexing.internal_error e)
		{
			throw new InternalError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.queue_full_error e)
		{
			throw new QueueFullError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}		
	}
	
	public void removeCollection(long uid, String collection)
	throws no.zenlara.middleware.SystemException, java.io.IOException, UnknownCollectionError, QueueFullError
	{
		try
		{
			// The arguments are plain values, so nothing is packed, and only the two declared IDL
			// errors are translated.
			stub.remove_collection(uid, collection);
		}
		catch(no.zenlara.idl.orb.indexing.unknown_collection_error e)
		{
			throw new UnknownCollectionError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.queue_full_error e)
		{
			throw new QueueFullError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}			
	}
			
	public void partialUpdate(long uid, IInternalPartialUpdateBatch updates)
	throws no.zenlara.middleware.SystemException, java.io.IOException, BatchFormatError, InternalError, QueueFullError
	{
		no.zenlara.net.IPacket packet__updates = no.zenlara.messages.documentmessages.Packer.getInstance().pack(updates);

		try
		{
			// The partial updates travel as packed bytes that SessionImplBridge.partial_update
			// decodes with unpackInternalPartialUpdateBatch.
			stub.partial_update(uid, packet__updates.getBytes());
		}
		catch(no.zenlara.idl.orb.indexing.batch_format_error e)
		{
			throw new BatchFormatError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.internal_error e)
		{
			throw new InternalError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.queue_full_error e)
		{
			throw new QueueFullError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}		
	}
	
}
