/*
 * Serves the db_random_read CORBA interface by passing calls to an IDbRandomRead, with structured
 * values crossing the wire as byte arrays. Incoming key lists are written into an empty Packet and
 * decoded with Packer. Results are encoded with Packer and returned as the packet's bytes.
 * KeyNotFound and InternalError become their IDL counterparts, while middleware and I/O failures
 * become AssertionError.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_random_readPOA;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.key_not_found;
import no.zenlara.messages.storageservice.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class DbRandomReadImplBridge extends db_random_readPOA {
    public DbRandomReadImplBridge(IDbRandomRead impl) {
	this.impl = impl;
    }

    public byte[] get(String key)
       throws key_not_found, internal_error {
       try {

       // This packet is only a placeholder: it is replaced by the packed result, or the method
       // leaves through an exception.
       IPacket return_packet = new Packet(0, "");
       try {
           return_packet = Packer.getInstance().pack(impl.get( key ));

       } catch (no.zenlara.idl.storageservice.KeyNotFound knfe) {
           // The missing key is copied into the IDL exception, so the caller learns which key
           // failed.
           throw new key_not_found(knfe.getKey());

       } catch (no.zenlara.idl.storageservice.InternalError ie) {
           throw new internal_error(ie.getError(), ie.getTraceback());
       }

       return return_packet.getBytes();
    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    public byte[] get_list(byte[] keys)
       throws key_not_found, internal_error {
       try {
        // The raw bytes are copied into a new packet through its output stream because
        // unpackDbKeylist takes an IPacket, not an array.
        IPacket keys__packet = new Packet(0, "");
       java.io.OutputStream keys__os =
           keys__packet.getOutputStream();
       java.io.DataOutputStream keys__dos =
           new java.io.DataOutputStream(keys__os);

       keys__dos.write(keys);

       IPacket return_packet = new Packet(0, "");
       try {
           return_packet = Packer.getInstance().pack(impl.getList( Packer.getInstance().unpackDbKeylist(keys__packet) ));

       } catch (no.zenlara.idl.storageservice.KeyNotFound knfe) {
           throw new key_not_found(knfe.getKey());

       } catch (no.zenlara.idl.storageservice.InternalError ie) {
           throw new internal_error(ie.getError(), ie.getTraceback());
       }

       return return_packet.getBytes();
    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    /**
     * A boolean crosses CORBA directly, so no Packer step is needed; only middleware and I/O
     * failures are converted.
     */
    public boolean has_key(String key)
       {
       try {

       boolean retur = impl.hasKey( key );

       return retur;
    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    public byte[] has_keylist(byte[] keys)
       {
       try {
        IPacket keys__packet = new Packet(0, "");
       java.io.OutputStream keys__os =
           keys__packet.getOutputStream();
       java.io.DataOutputStream keys__dos =
           new java.io.DataOutputStream(keys__os);

       keys__dos.write(keys);

       // Input and output are both keylists, so the same Packer encoding is used in each
       // direction.
       IPacket return_packet = Packer.getInstance().pack(impl.hasKeylist( Packer.getInstance().unpackDbKeylist(keys__packet) ));

       return return_packet.getBytes();
    } catch (SystemException se) {
	throw new AssertionError(se.toString());
    } catch (java.io.IOException ioe) {
	throw new AssertionError(ioe.toString());
    }
    }

    private IDbRandomRead impl;
}
