/*
 * Exposes an ISession implementation as a CORBA session servant. Byte-array arguments are written
 * into a fresh Packet, and the Packer singleton decodes them into message objects before the call
 * is forwarded to the wrapped impl. The callback reference of get_document is wrapped in an
 * IndexerCallbackStubBridge. Package errors become IDL exceptions with the same getWhat() text,
 * while a middleware SystemException or an IOException, including one raised while writing or
 * unpacking the bytes, surfaces as an AssertionError.
 */
package no.zenlara.idl.indexing;

import no.zenlara.idl.orb.indexing.batch_format_error;
import no.zenlara.idl.orb.indexing.internal_error;
import no.zenlara.idl.orb.indexing.queue_full_error;
import no.zenlara.idl.orb.indexing.sessionPOA;
import no.zenlara.idl.orb.indexing.unknown_collection_error;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * Bridge class except thrown exceptions
 */
class SessionImplBridge extends sessionPOA
{
	/**
	 * Constructor
	 */
	public SessionImplBridge(ISession impl)
	{
		this.impl = impl;
	}

	/**
	 * Implements the CORBA method <tt>get_client_id</tt>.
	 * Converts exceptions.
	 */
	public int get_client_id()
	{
		try
		{
			// The getters declare no IDL user exceptions, so any failure reported by impl ends as
			// an AssertionError.
			int result = impl.getClientId();
			return result;
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>get_current_uid</tt>.
	 * Converts exceptions.
	 */
	public long get_current_uid()
	{
		try
		{
			long result = impl.getCurrentUid();
			return result;
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>update_documents</tt>.
	 * Converts exceptions.
	 */
	public void update_documents(long uid, byte[] docs)
	throws batch_format_error, internal_error, queue_full_error
	{
		try
		{
			// The incoming bytes are copied into the packet's output stream so that Packer can
			// decode that packet. The same write-then-unpack sequence appears in remove_documents,
			// get_document and partial_update, and it must match what SessionStubBridge packs on
			// the client side.
			IPacket docs__packet = new Packet(0, "");
			java.io.OutputStream docs__os = docs__packet.getOutputStream();
			java.io.DataOutputStream docs__dos = new java.io.DataOutputStream(docs__os);
			docs__dos.write(docs);

			try
			{
				// Unpacking runs inside the inner try, so a BatchFormatError, InternalError or
				// QueueFullError thrown while decoding is mapped exactly like one thrown by impl.
				impl.updateDocuments(uid, Packer.getInstance().unpackRtsDocumentBatch(docs__packet));
			}
			catch(BatchFormatError e)
			{
				throw new batch_format_error(e.getWhat());
			}
			catch(InternalError e)
			{
				throw new internal_error(e.getWhat());
			}
			catch(QueueFullError e)
			{
				throw new queue_full_error(e.getWhat());
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>remove_documents</tt>.
	 * Converts exceptions.
	 */
	public void remove_documents(long uid, byte[] doc_ids)
	throws batch_format_error, internal_error, queue_full_error
	{
		try
		{
			IPacket doc_ids__packet = new Packet(0, "");
			java.io.OutputStream doc_ids__os = doc_ids__packet.getOutputStream();
			java.io.DataOutputStream doc_ids__dos = new java.io.DataOutputStream(doc_ids__os);
			doc_ids__dos.write(doc_ids);

			try
			{
				impl.removeDocuments(uid, Packer.getInstance().unpackInternalDocumentIdBatch(doc_ids__packet));
			}
			catch(BatchFormatError e)
			{
				throw new batch_format_error(e.getWhat());
			}
			catch(InternalError e)
			{
				throw new internal_error(e.getWhat());
			}
			catch(QueueFullError e)
			{
				throw new queue_full_error(e.getWhat());
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>get_document</tt>.
	 * Converts exceptions.
	 */
	public void get_document(byte[] doc_id, no.zenlara.idl.orb.indexing.indexer_callback callback)
	throws internal_error, queue_full_error
	{
		try
		{
			IPacket doc_id__packet = new Packet(0, "");
			java.io.OutputStream doc_id__os = doc_id__packet.getOutputStream();
			java.io.DataOutputStream doc_id__dos = new java.io.DataOutputStream(doc_id__os);
			doc_id__dos.write(doc_id);

			// The impl receives the callback through an IndexerCallbackStubBridge. If the impl is
			// itself a SessionStubBridge, its getDocument unwraps this bridge and forwards the
			// original indexer_callback stub.
			IIndexerCallback callback__stub_bridge = new IndexerCallbackStubBridge(callback);

			try
			{
				// Only a single internal id is decoded here, and this method declares no
				// batch_format_error.
				impl.getDocument(Packer.getInstance().unpackInternalId(doc_id__packet), callback__stub_bridge);
			}
			catch(InternalError e)
			{
				throw new internal_error(e.getWhat());
			}
			catch(QueueFullError e)
			{
				throw new queue_full_error(e.getWhat());
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>remove_collection</tt>.
	 * Converts exceptions.
	 */
	public void remove_collection(long uid, String collection)
	throws unknown_collection_error, queue_full_error
	{
		try
		{
			try
			{
				// No decoding is needed: uid and collection pass straight through, and only
				// UnknownCollectionError and QueueFullError are translated.
				impl.removeCollection(uid, collection);
			}
			catch(UnknownCollectionError e)
			{
				throw new unknown_collection_error(e.getWhat());
			}
			catch(QueueFullError e)
			{
				throw new queue_full_error(e.getWhat());
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>partial_update</tt>.
	 * Converts exceptions.
	 */
	public void partial_update(long uid, byte[] updates)
	throws batch_format_error, internal_error, queue_full_error
	{
		try
		{
			IPacket updates__packet = new Packet(0, "");
			java.io.OutputStream updates__os = updates__packet.getOutputStream();
			java.io.DataOutputStream updates__dos = new java.io.DataOutputStream(updates__os);
			updates__dos.write(updates);

			try
			{
				impl.partialUpdate(uid, Packer.getInstance().unpackInternalPartialUpdateBatch(updates__packet));
			}
			catch(BatchFormatError e)
			{
				throw new batch_format_error(e.getWhat());
			}
			catch(InternalError e)
			{
				throw new internal_error(e.getWhat());
			}
			catch(QueueFullError e)
			{
				throw new queue_full_error(e.getWhat());
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	private ISession impl;
}
