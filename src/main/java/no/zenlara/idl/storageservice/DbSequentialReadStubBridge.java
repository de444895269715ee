/*
 * Client-side adapter that implements IDbSequentialRead on top of a CORBA db_sequential_read stub,
 * mirroring DbSequentialReadImplBridge. Each record call fetches a byte array from the remote
 * object, writes it into an empty packet's output stream and lets the Packer singleton rebuild an
 * IDbRecordset from that packet. The IDL exceptions internal_error and stop_iteration become the
 * local InternalError and StopIteration. Any CORBA system exception becomes a middleware
 * SystemException holding its text, while an IOException from copying or unpacking propagates
 * unchanged.
 */
package no.zenlara.idl.storageservice;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.storageservice.db_sequential_read;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.stop_iteration;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

public class DbSequentialReadStubBridge implements IDbSequentialRead {

	/**
	* Constructor
	* @param stub	the CORBA stub to which all invocations should be forwarded
	*/
	public DbSequentialReadStubBridge(db_sequential_read stub)
	{
		this.stub = stub;
	}

	/**
	* Returns the CORBA stub object to which all invocations are forwarded.
	*
	* @return	the underlying CORBA stub object
	*/
	public db_sequential_read getCorbaStub()
	{
		return this.stub;
	}

	public IDbRecordset first()
		throws SystemException, IOException, InternalError, StopIteration	{
		try {
			byte [] buffer = stub.first();
			IPacket returPacket = new Packet(0,"");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			// unpackDbRecordset is handed this packet, so every byte the server packed must be
			// written into it before the unpack call.
			returDos.write(buffer);
			return Packer.getInstance().unpackDbRecordset(returPacket);
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (stop_iteration e) {
			// stop_iteration carries no fields, so a fresh StopIteration is thrown with nothing
			// copied.
			throw new StopIteration();
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public IDbRecordset next()
		throws SystemException, IOException, StopIteration, InternalError	{
		try {
			byte [] buffer = stub.next();
			IPacket returPacket = new Packet(0,"");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackDbRecordset(returPacket);
		} catch (stop_iteration e) {
			throw new StopIteration();
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public IDbRecordset last()
		throws SystemException, IOException, InternalError, StopIteration	{
		try {
			byte [] buffer = stub.last();
			IPacket returPacket = new Packet(0,"");
			OutputStream returOs = returPacket.getOutputStream();
			DataOutputStream returDos = new DataOutputStream(returOs);
			returDos.write(buffer);
			return Packer.getInstance().unpackDbRecordset(returPacket);
		} catch (internal_error e) {
			throw new InternalError(e.error, e.traceback);
		} catch (stop_iteration e) {
			throw new StopIteration();
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public int length()
		throws SystemException, IOException	{
		try {
			// length and close pass the call straight through and map only CORBA system
			// exceptions.
			int retur = stub.length();
			return retur;
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}
	public void close()
		throws SystemException, IOException	{
		try {
			stub.close();
		} catch (org.omg.CORBA.SystemException e) {
			throw new SystemException(e.toString());
		}
	}

	/**
	 * Set once in the constructor; every operation forwards to this stub, and getCorbaStub exposes
	 * the same instance.
	 */
	private db_sequential_read stub;
}
