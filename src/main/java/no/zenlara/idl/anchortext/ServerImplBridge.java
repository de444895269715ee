/*
 * Serves the CORBA server interface by forwarding each remote call to a wrapped IServer. For every
 * byte-array argument it copies the bytes into a new packet through that packet's output stream
 * and asks the Packer singleton to rebuild the message object. It then calls the IServer method
 * and, for object results, packs the return value and hands back its bytes. A
 * ServerUnavailableError from the IServer becomes the CORBA server_unavailable_error carrying the
 * same text, while SystemException and IOException are rethrown as AssertionError.
 * ServerServantHandle creates one per servant and exposes it as the POA servant.
 */
package no.zenlara.idl.anchortext;

import java.io.DataOutputStream;
import java.io.OutputStream;

import no.zenlara.idl.orb.anchortext.serverPOA;

/**
 *  CORBA skeleton that forwards calls to an IServer implementation.
 *
 */
class ServerImplBridge extends serverPOA {
    /**
     * The servant every call is delegated to; set once in the constructor and never replaced.
     */
    private IServer impl;

    /**
     * The given IServer is kept as is; ServerServantHandle passes the user servant here.
     */
    public ServerImplBridge(IServer impl) {
        this.impl = impl;
    }

    /**
     * Rebuilds the out-link set from the received bytes and passes it with the collection and
     * source URI to the servant; nothing is sent back.
     */
    public void set_links_from_document(String collection, String from_uri, byte[] out_links) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            // The argument bytes are written into a freshly made packet through its output stream,
            // because unpackOutLinkSet takes a packet rather than an array.
            no.zenlara.net.IPacket out_links__packet = new no.zenlara.net.Packet(0, "");
            OutputStream out_links__os = out_links__packet.getOutputStream();
            DataOutputStream out_links__dos = new DataOutputStream(out_links__os);
            out_links__dos.write(out_links);
            try {
                // Only ServerUnavailableError is caught by this inner try; an IOException or
                // SystemException, whether from unpacking or from the servant, reaches the outer
                // handlers.
                impl.setLinksFromDocument(collection,from_uri,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackOutLinkSet(out_links__packet));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                // getWhat supplies the message text, which the CORBA exception carries back to the
                // caller, where ServerStubBridge reads it from the what field.
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
        }
        catch(no.zenlara.middleware.SystemException se) {
            // The skeleton method may throw only server_unavailable_error, so checked middleware
            // and I/O failures are wrapped in the unchecked AssertionError with the original
            // exception's text.
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Unpacks the URI set, asks the servant for anchors to those documents, and returns the anchor
     * set packed into bytes.
     */
    public byte[] get_anchors_to_document(String collection, byte[] to_uris) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket to_uris__packet = new no.zenlara.net.Packet(0, "");
            OutputStream to_uris__os = to_uris__packet.getOutputStream();
            DataOutputStream to_uris__dos = new DataOutputStream(to_uris__os);
            to_uris__dos.write(to_uris);
            no.zenlara.net.IPacket return_packet = new no.zenlara.net.Packet(0, "");
            try {
                // Arguments are unpacked before the servant runs and its result is packed after,
                // all within this one statement, so getBytes below sends the packed anchor set.
                return_packet = no.zenlara.messages.anchortextmessages.Packer.getInstance().pack(impl.getAnchorsToDocument(collection,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackUriSet(to_uris__packet)));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
            return return_packet.getBytes();
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Unpacks the URI set and asks the servant to delete those documents from the collection; the
     * operation returns nothing.
     */
    public void delete_document(String collection, byte[] uris) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket uris__packet = new no.zenlara.net.Packet(0, "");
            OutputStream uris__os = uris__packet.getOutputStream();
            DataOutputStream uris__dos = new DataOutputStream(uris__os);
            uris__dos.write(uris);
            try {
                impl.deleteDocument(collection,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackUriSet(uris__packet));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Same flow as get_anchors_to_document, except that the servant's getLinksToDocument produces
     * an in-link set, which is packed and returned as bytes.
     */
    public byte[] get_links_to_document(String collection, byte[] to_uris) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket to_uris__packet = new no.zenlara.net.Packet(0, "");
            OutputStream to_uris__os = to_uris__packet.getOutputStream();
            DataOutputStream to_uris__dos = new DataOutputStream(to_uris__os);
            to_uris__dos.write(to_uris);
            no.zenlara.net.IPacket return_packet = new no.zenlara.net.Packet(0, "");
            try {
                return_packet = no.zenlara.messages.anchortextmessages.Packer.getInstance().pack(impl.getLinksToDocument(collection,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackUriSet(to_uris__packet)));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
            return return_packet.getBytes();
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Like get_links_to_document, but the int limit is handed to the servant unchanged alongside
     * the unpacked URI set.
     */
    public byte[] get_links_to_document_limit(String collection, byte[] to_uris, int limit) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket to_uris__packet = new no.zenlara.net.Packet(0, "");
            OutputStream to_uris__os = to_uris__packet.getOutputStream();
            DataOutputStream to_uris__dos = new DataOutputStream(to_uris__os);
            to_uris__dos.write(to_uris);
            no.zenlara.net.IPacket return_packet = new no.zenlara.net.Packet(0, "");
            try {
                return_packet = no.zenlara.messages.anchortextmessages.Packer.getInstance().pack(impl.getLinksToDocumentLimit(collection,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackUriSet(to_uris__packet),limit));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
            return return_packet.getBytes();
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Returns the servant's count directly as an int, since a primitive result needs no packing;
     * only the URI set argument is unpacked.
     */
    public int get_links_to_document_count(String collection, byte[] to_uris) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket to_uris__packet = new no.zenlara.net.Packet(0, "");
            OutputStream to_uris__os = to_uris__packet.getOutputStream();
            DataOutputStream to_uris__dos = new DataOutputStream(to_uris__os);
            to_uris__dos.write(to_uris);
            try {
                // The count is returned from inside the inner try, so the int reaches the CORBA
                // layer unchanged.
                int retur = impl.getLinksToDocumentCount(collection,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackUriSet(to_uris__packet));
                return retur;
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Rebuilds a URI equivalence from the bytes with unpackUriEquivalence and stores it through
     * the servant for the collection.
     */
    public void set_uri_equivalence(String collection, byte[] equivalence) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket equivalence__packet = new no.zenlara.net.Packet(0, "");
            OutputStream equivalence__os = equivalence__packet.getOutputStream();
            DataOutputStream equivalence__dos = new DataOutputStream(equivalence__os);
            equivalence__dos.write(equivalence);
            try {
                impl.setUriEquivalence(collection,no.zenlara.messages.anchortextmessages.Packer.getInstance().unpackUriEquivalence(equivalence__packet));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Both arguments arrive as strings, so nothing is unpacked; only the equivalence returned by
     * the servant is packed into bytes.
     */
    public byte[] get_uri_equivalence(String collection, String main_uri) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            no.zenlara.net.IPacket return_packet = new no.zenlara.net.Packet(0, "");
            try {
                return_packet = no.zenlara.messages.anchortextmessages.Packer.getInstance().pack(impl.getUriEquivalence(collection,main_uri));
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
            return return_packet.getBytes();
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }

    /**
     * Takes only the collection name, so there is no packing at all; the inner try exists only to
     * map ServerUnavailableError, and the outer one to wrap the other failures.
     */
    public void delete_collection(String collection) throws no.zenlara.idl.orb.anchortext.server_unavailable_error {
        try {
            try {
                impl.deleteCollection(collection);
            }
            catch (no.zenlara.idl.anchortext.ServerUnavailableError e) {
                throw new no.zenlara.idl.orb.anchortext.server_unavailable_error (e.getWhat());
            }
        }
        catch(no.zenlara.middleware.SystemException se) {
            throw new java.lang.AssertionError(se.toString());
        }
        catch(java.io.IOException ioe) {
            throw new java.lang.AssertionError(ioe.toString());
        }
    }
}
