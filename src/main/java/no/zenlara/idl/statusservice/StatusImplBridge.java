/*
 * Serves the ORB side of the status interface by passing each incoming call to an IStatus
 * implementation and converting between byte arrays and message objects with the Packer from
 * getInstance. Byte-array arguments are copied into a fresh Packet and unpacked, and each returned
 * object is packed into a Packet whose bytes go back to the caller. In every method InRecoveryMode
 * becomes the CORBA in_recovery_mode exception with the same text, while SystemException and
 * IOException become AssertionError.
 */
package no.zenlara.idl.statusservice;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.documentprocessing.ContentCallbackStubBridge;
import no.zenlara.idl.documentprocessing.IContentCallback;
import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.statusservice.in_recovery_mode;
import no.zenlara.idl.orb.statusservice.statusPOA;
import no.zenlara.messages.documentmessages.IBatchInfo;
import no.zenlara.messages.documentmessages.IBatchStatus;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

/**
 * This class is a bridge that connects status in orb to a status impl.
 */

class StatusImplBridge extends statusPOA {
    
    /**
     *
     * Create a new StatusImplBridge
     * @param impl The status impl
     */

    public StatusImplBridge(IStatus impl) {
        this.impl = impl;
    }
    
    // status impl
    private IStatus impl;

    // Implemented  methods
    public byte[] get_batch_status(String batch_id) throws in_recovery_mode { try {

        // The empty packet only gives the variable a value; every normal return uses the packed
        // result, since InRecoveryMode and IOException leave before the return.
        IPacket return_packet = new Packet(0,"");
        IBatchStatus rval;

        try {
            rval = impl.getBatchStatus(batch_id);
            return_packet = Packer.getInstance().pack(rval);
        } catch (InRecoveryMode irme) {
            // Only InRecoveryMode maps to an exception the CORBA operation declares; its getWhat
            // text is carried over.
            throw new in_recovery_mode(irme.getWhat());
        }
        return return_packet.getBytes();

    } catch (SystemException se) {
        // SystemException and IOException are not declared by the operation, so they leave as
        // AssertionError, an unchecked Error holding the original text.
        throw new AssertionError(se.toString());
    } 
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }}
    /**
     * Same flow as get_batch_status, packing the detailed IBatchInfo instead.
     */
    public byte[] get_batch_info(String batch_id) throws in_recovery_mode { try {

        IPacket return_packet = new Packet(0,"");

        try {
            IBatchInfo rval;
            rval = impl.getBatchInfo(batch_id);
            return_packet = Packer.getInstance().pack(rval);
        } catch (InRecoveryMode irme) {
            throw new in_recovery_mode(irme.getWhat());
        }
        return return_packet.getBytes();
        
    } catch (SystemException se) {
        throw new AssertionError(se.toString());
    }
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }
    }
    /**
     * The caller's bytes are copied into an empty Packet through its output stream so Packer can
     * read a document id from it; the status comes back packed.
     */
    public byte[] get_document_status(byte[] doc_id) throws in_recovery_mode { try {

        IPacket doc_id__packet = new Packet(0,"");
        OutputStream doc_id__os = doc_id__packet.getOutputStream();
        DataOutputStream doc_id__dos = new DataOutputStream( doc_id__os );
        doc_id__dos.write(doc_id);
        IPacket return_packet = new Packet(0,"");

        try {
            // Unpack, query and pack run in one expression, so an InRecoveryMode from the query
            // skips packing.
            return_packet = Packer.getInstance().pack(impl.getDocumentStatus(Packer.getInstance().unpackDocumentId(doc_id__packet)));
        } catch (InRecoveryMode irme) {
            throw new in_recovery_mode(irme.getWhat());
        }
        return return_packet.getBytes();
        
    } catch (SystemException se) {
        throw new AssertionError(se.toString());
    }
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }
    }
    /**
     * Same as get_document_status, but the bytes hold a batch of document ids and a batch of
     * statuses is packed.
     */
    public byte[] get_document_status_batch(byte[] doc_ids) throws in_recovery_mode { try {

        IPacket doc_ids__packet = new Packet(0,"");
        OutputStream doc_ids__os = doc_ids__packet.getOutputStream();
        DataOutputStream doc_ids__dos = new DataOutputStream( doc_ids__os );
        doc_ids__dos.write(doc_ids);
        IPacket return_packet = new Packet(0,"");

        try {
            return_packet = Packer.getInstance().pack(impl.getDocumentStatusBatch(Packer.getInstance().unpackDocumentIdBatch(doc_ids__packet)));
        } catch (InRecoveryMode irme) {
            throw new in_recovery_mode(irme.getWhat());
        }
        return return_packet.getBytes();
        
    } catch (SystemException se) {
        throw new AssertionError(se.toString());
    }
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }
    }
    /**
     * Same as get_document_status, returning the packed batch list of the document instead.
     */
    public byte[] get_batch_list(byte[] doc_id) throws in_recovery_mode { try {

        IPacket doc_id__packet = new Packet(0,"");
        OutputStream doc_id__os = doc_id__packet.getOutputStream();
        DataOutputStream doc_id__dos = new DataOutputStream( doc_id__os );
        doc_id__dos.write(doc_id);
        IPacket return_packet = new Packet(0,"");

        try {
            return_packet = Packer.getInstance().pack(impl.getBatchList(Packer.getInstance().unpackDocumentId(doc_id__packet)));
        } catch (InRecoveryMode irme) {
            throw new in_recovery_mode(irme.getWhat());
        }
        return return_packet.getBytes();
        
    } catch (SystemException se) {
        throw new AssertionError(se.toString());
    }
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }
    }
    /**
     * The collection arrives as a string, so no argument packet is built; only the collection info
     * is packed.
     */
    public byte[] get_collection_info(String collection) throws in_recovery_mode { try {

        IPacket return_packet = new Packet(0,"");

        try {
            return_packet = Packer.getInstance().pack(impl.getCollectionInfo(collection));
        } catch (InRecoveryMode irme) {
            throw new in_recovery_mode(irme.getWhat());
        }
        return return_packet.getBytes();
        
    } catch (SystemException se) {
        throw new AssertionError(se.toString());
    }
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }
    }
    /**
     * Wraps the CORBA callback in a ContentCallbackStubBridge so the implementation gets an
     * IContentCallback, and unpacks the options bytes as the document id methods do; nothing is
     * returned.
     */
    public void register_callback_listener(content_callback cb, byte[] cb_opt) throws in_recovery_mode { try {

        IContentCallback cb__stub_bridge = new ContentCallbackStubBridge(cb);

        IPacket cb_opt__packet = new Packet(0,"");
        OutputStream cb_opt__os = cb_opt__packet.getOutputStream();
        DataOutputStream cb_opt__dos = new DataOutputStream( cb_opt__os );
        cb_opt__dos.write(cb_opt);

        try {
            impl.registerCallbackListener(cb__stub_bridge, Packer.getInstance().unpackContentCallbackOptions(cb_opt__packet));
        } catch (InRecoveryMode irme) {
            throw new in_recovery_mode(irme.getWhat());
        }
        
    } catch (SystemException se) {
        throw new AssertionError(se.toString());
    }
    catch (IOException ioe) {
        throw new AssertionError(ioe.toString());
    }
    }
}
