/*
 * Server-side adapter that accepts db_write calls from the ORB and forwards them to an IDbWrite
 * implementation. Structured arguments arrive as byte arrays; each is copied into an empty packet,
 * and the Packer singleton rebuilds it as a recordset, recordset list or key list before the
 * implementation is called. remove, remove_all and flush pass straight through, carrying at most a
 * plain key string. The implementation's InternalError and KeyTooLong become the IDL exceptions
 * internal_error and key_too_long. Middleware SystemException and IOException, undeclared in the
 * IDL, are rethrown as AssertionError with the original message.
 */
package no.zenlara.idl.storageservice;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.storageservice.db_writePOA;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.key_too_long;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class DbWriteImplBridge extends db_writePOA {

	private IDbWrite impl;

	public DbWriteImplBridge(IDbWrite impl)
	{
		this.impl = impl;
	}

	public void set(byte[] record)
		throws internal_error, key_too_long
	{
		try {
			IPacket record__packet = new Packet(0,"");
			OutputStream record__os = record__packet.getOutputStream();
			DataOutputStream record__dos = new DataOutputStream(record__os);
			// The incoming bytes are copied in full before unpacking, because the unpack call
			// below is given this packet.
			record__dos.write(record);
			try {
				// Unpacking runs inside the inner try, but only the implementation's exceptions
				// are caught there; an IOException from unpacking falls to the outer handler and
				// becomes an AssertionError.
				impl.set(Packer.getInstance().unpackDbRecordset(record__packet));
				return;
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			} catch(KeyTooLong e) {
				// Only the key crosses the wire; DbWriteStubBridge rebuilds KeyTooLong from it.
				throw new key_too_long(e.getKey());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void set_list(byte[] records)
		throws key_too_long, internal_error
	{
		try {
			IPacket records__packet = new Packet(0,"");
			OutputStream records__os = records__packet.getOutputStream();
			DataOutputStream records__dos = new DataOutputStream(records__os);
			records__dos.write(records);
			try {
				// The list variant unpacks with unpackDbRecordsetlist, so the client must have
				// packed an IDbRecordsetlist here, not a single recordset.
				impl.setList(Packer.getInstance().unpackDbRecordsetlist(records__packet));
				return;
			} catch(KeyTooLong e) {
				throw new key_too_long(e.getKey());
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void remove(String key)
		throws internal_error
	{
		try {
			try {
				impl.remove(key);
				return;
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void remove_list(byte[] keys)
		throws internal_error
	{
		try {
			IPacket keys__packet = new Packet(0,"");
			OutputStream keys__os = keys__packet.getOutputStream();
			DataOutputStream keys__dos = new DataOutputStream(keys__os);
			keys__dos.write(keys);
			try {
				impl.removeList(Packer.getInstance().unpackDbKeylist(keys__packet));
				return;
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void remove_all()
		throws internal_error
	{
		try {
			try {
				impl.removeAll();
				return;
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void flush()
		throws internal_error
	{
		try {
			try {
				impl.flush();
				return;
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			}
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
}
