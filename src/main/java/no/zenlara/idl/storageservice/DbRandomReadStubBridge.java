/*
 * Presents a remote db_random_read reference as an IDbRandomRead, doing the client-side half of
 * what DbRandomReadImplBridge does. Keylist arguments are packed to bytes with Packer before the
 * call. Byte replies are written into an empty Packet and unpacked into record sets, record set
 * lists or keylists. IDL exceptions map back to KeyNotFound and InternalError, and CORBA system
 * exceptions become the middleware SystemException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_random_read;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.key_not_found;
import no.zenlara.messages.storageservice.IDbKeylist;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

public class DbRandomReadStubBridge implements IDbRandomRead {
    public DbRandomReadStubBridge(db_random_read stub) {
	this.stub = stub;
    }

    public db_random_read getCorbaStub() {
	return stub;
    }

    public IDbRecordset get(String key) throws
	SystemException, java.io.IOException,
	KeyNotFound, InternalError {
	try {
	    byte[] buffer = stub.get(key);

       // The packet starts empty, so the whole reply must be written into it before
       // unpackDbRecordset reads from it.
       IPacket returPacket = new Packet(0, "");
       java.io.OutputStream returOs = returPacket.getOutputStream();
       java.io.DataOutputStream returDos =
	   new java.io.DataOutputStream(returOs);
       returDos.write(buffer);

           return Packer.getInstance().unpackDbRecordset(returPacket);
	} catch (key_not_found knfe) {
	    throw new KeyNotFound(knfe.key);
	} catch (internal_error ie) {
	    // The error text and the remote traceback are both kept, so the server-side failure can be
	    // examined on the client.
	    throw new InternalError(ie.error, ie.traceback);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    public IDbRecordsetlist getList(IDbKeylist keys) throws
	SystemException, java.io.IOException,
	KeyNotFound, InternalError {
    // Packing runs before the remote call, so a Packer failure leaves before anything is sent.
    IPacket packet__keys = Packer.getInstance().pack(keys);

	try {
	    byte[] buffer = stub.get_list(packet__keys.getBytes());

       IPacket returPacket = new Packet(0, "");
       java.io.OutputStream returOs = returPacket.getOutputStream();
       java.io.DataOutputStream returDos =
	   new java.io.DataOutputStream(returOs);
       returDos.write(buffer);

           return Packer.getInstance().unpackDbRecordsetlist(returPacket);
	} catch (key_not_found knfe) {
	    throw new KeyNotFound(knfe.key);
	} catch (internal_error ie) {
	    throw new InternalError(ie.error, ie.traceback);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    /**
     * has_key declares no IDL exceptions, so only CORBA system exceptions can arise here.
     */
    public boolean hasKey(String key) throws
	SystemException, java.io.IOException
{
	try {
	    boolean retur = stub.has_key(key);
	    return retur;
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    public IDbKeylist hasKeylist(IDbKeylist keys) throws
	SystemException, java.io.IOException
	{
    IPacket packet__keys = Packer.getInstance().pack(keys);

	try {
	    byte[] buffer = stub.has_keylist(packet__keys.getBytes());

       IPacket returPacket = new Packet(0, "");
       java.io.OutputStream returOs = returPacket.getOutputStream();
       java.io.DataOutputStream returDos =
	   new java.io.DataOutputStream(returOs);
       returDos.write(buffer);

           // The reply is decoded as a keylist, the same type that was sent.
           return Packer.getInstance().unpackDbKeylist(returPacket);
	} catch (org.omg.CORBA.SystemException se) {
	    throw new SystemException(se.toString());
	}
    }

    private db_random_read stub;
}
