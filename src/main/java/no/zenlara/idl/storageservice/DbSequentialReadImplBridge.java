/*
 * Server-side adapter that receives db_sequential_read calls from the ORB and forwards them to an
 * IDbSequentialRead implementation. Each returned recordset is serialized by the Packer singleton
 * into a packet, and the packet's raw bytes go back to the caller. The implementation's
 * InternalError and StopIteration are translated into the IDL exceptions internal_error and
 * stop_iteration so they can be carried by the remote call. Middleware SystemException and
 * IOException, which the IDL operations do not declare, are rethrown as AssertionError carrying
 * the original message.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.idl.orb.storageservice.db_sequential_readPOA;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.stop_iteration;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class DbSequentialReadImplBridge extends db_sequential_readPOA {

	private IDbSequentialRead impl;

	public DbSequentialReadImplBridge(IDbSequentialRead impl)
	{
		this.impl = impl;
	}

	public byte[] first()
		throws internal_error, stop_iteration
	{
		try {
			IPacket return_packet = new Packet(0,"");
			try {
				// Packing sits inside the inner try, so the implementation's own exceptions are
				// mapped there first; an IOException from packing skips that mapping and reaches
				// the outer handler.
				return_packet = Packer.getInstance().pack(impl.first());
			} catch(InternalError e) {
				// The error text and traceback are copied field for field, and
				// DbSequentialReadStubBridge rebuilds an InternalError from the same two fields on
				// the client side.
				throw new internal_error(e.getError(), e.getTraceback());
			} catch(StopIteration e) {
				throw new stop_iteration();
			}
			return return_packet.getBytes();
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public byte[] next()
		throws stop_iteration, internal_error
	{
		try {
			IPacket return_packet = new Packet(0,"");
			try {
				return_packet = Packer.getInstance().pack(impl.next());
			} catch(StopIteration e) {
				throw new stop_iteration();
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			}
			return return_packet.getBytes();
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public byte[] last()
		throws internal_error, stop_iteration
	{
		try {
			IPacket return_packet = new Packet(0,"");
			try {
				return_packet = Packer.getInstance().pack(impl.last());
			} catch(InternalError e) {
				throw new internal_error(e.getError(), e.getTraceback());
			} catch(StopIteration e) {
				throw new stop_iteration();
			}
			return return_packet.getBytes();
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public int length()
	{
		try {
			// length and close have no IDL exceptions, so only the two checked middleware failures
			// need converting.
			int retur = impl.length();
			return retur;
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}

	public void close()
	{
		try {
			impl.close();
			return;
		} catch (SystemException se) {
			throw new AssertionError(se.toString());
		} catch (IOException ioe) {
			throw new AssertionError(ioe.toString());
		}
	}
}
