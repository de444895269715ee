/*
 * Client-side adapter implementing IDbWrite over a CORBA db_write stub, the counterpart of
 * DbWriteImplBridge. Structured arguments are packed by the Packer singleton and sent as the
 * packet's bytes, while keys and argument-free calls go straight to the stub. The IDL exceptions
 * internal_error and key_too_long are rebuilt as InternalError and KeyTooLong. Any CORBA system
 * exception becomes a middleware SystemException holding its text.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.idl.orb.storageservice.db_write;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.key_too_long;
import no.zenlara.messages.storageservice.IDbKeylist;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;

public class DbWriteStubBridge implements IDbWrite {

	/**
	* Constructor
	* @param stub	the CORBA stub to which all invocations should be forwarded
	*/
	public DbWriteStubBridge(db_write stub)
	{
		this.stub = stub;
	}

	/**
	* Returns the CORBA stub object to which all invocations are forwarded.
	*
	* @return	the underlying CORBA stub object
	*/
	public db_write getCorbaStub()
	{
		return this.stub;
	}

	public void set(IDbRecordset record)
		throws SystemException, IOException, InternalError, KeyTooLong	{
		// Packing runs before the try, so a packing failure propagates unmapped and no remote call
		// is made.
		IPacket packet__record = Packer.getInstance().pack(record);
		try {
			stub.set(packet__record.getBytes());
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (key_too_long e) {
			// Only the key field arrives from the server, and it is copied into the local
			// exception.
			throw new KeyTooLong(e.key);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public void setList(IDbRecordsetlist records)
		throws SystemException, IOException, KeyTooLong, InternalError	{
		IPacket packet__records = Packer.getInstance().pack(records);
		try {
			stub.set_list(packet__records.getBytes());
		} catch (key_too_long e) {
			throw new KeyTooLong(e.key);
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public void remove(String key)
		throws SystemException, IOException, InternalError	{
		try {
			// The key string is sent as is, without packing, matching the string parameter of the
			// IDL remove operation.
			stub.remove(key);
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public void removeList(IDbKeylist keys)
		throws SystemException, IOException, InternalError	{
		IPacket packet__keys = Packer.getInstance().pack(keys);
		try {
			// DbWriteImplBridge decodes these bytes with unpackDbKeylist, so they must come from
			// packing an IDbKeylist.
			stub.remove_list(packet__keys.getBytes());
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public void removeAll()
		throws SystemException, IOException, InternalError	{
		try {
			stub.remove_all();
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public void flush()
		throws SystemException, IOException, InternalError	{
		try {
			stub.flush();
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}

	/**
	 * Assigned once in the constructor; every operation and getCorbaStub use this same stub.
	 */
	private db_write stub;
}
