/*
 * Implements IServer on the calling side over a CORBA server stub. Each method packs its
 * message-object arguments to bytes with the Packer singleton and calls the matching stub
 * operation. For object results it writes the returned bytes into a new packet and unpacks the
 * expected message type. The CORBA server_unavailable_error is rethrown as ServerUnavailableError
 * with its what text, and any CORBA SystemException becomes the middleware SystemException holding
 * the original's text. ServerFactory creates instances after resolving and narrowing a reference.
 */
package no.zenlara.idl.anchortext;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.anchortext.server;
import no.zenlara.messages.anchortextmessages.IAnchorSet;
import no.zenlara.messages.anchortextmessages.IInLinkSet;
import no.zenlara.messages.anchortextmessages.IOutLinkSet;
import no.zenlara.messages.anchortextmessages.IUriEquivalence;
import no.zenlara.messages.anchortextmessages.IUriSet;
import no.zenlara.messages.anchortextmessages.Packer;

/**
 * Stub, implementing IDL interface
 *
 */
public class ServerStubBridge implements IServer {
    /**
     * The narrowed CORBA reference all calls go through; set in the constructor and returned by
     * getCorbaStub.
     */
    private server stub;

    /**
     * INTERNAL -
     *
     * @param stub the internal corba stub handle
     */
    public ServerStubBridge(server stub) {
        // The stub is stored as given; ServerFactory never passes null, having rejected a null
        // narrow result.
        this.stub = stub;
    }

    /**
     * INTERNAL -
     *
     * @return Returns the internal corba stub handle
     */
    public server getCorbaStub() {
        return stub;
    }

    /**
     * Packing runs before the try, so anything it throws propagates untouched; only errors from
     * the remote call are translated below.
     */
    public void setLinksFromDocument(String collection, String fromUri, IOutLinkSet outLinks) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__outLinks = Packer.getInstance().pack(outLinks);

        try {
            // The remote call sends raw bytes, which ServerImplBridge turns back into an out-link
            // set with unpackOutLinkSet.
            stub.set_links_from_document(collection, fromUri, packet__outLinks.getBytes());
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            // e.what carries the text the servant side set from getWhat, so the message survives
            // the round trip.
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            // CORBA system exceptions are unchecked; converting them keeps callers working with
            // the exception types IServer declares.
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * Packs the URI set, fetches anchors remotely and rebuilds the IAnchorSet from the returned
     * bytes.
     */
    public IAnchorSet getAnchorsToDocument(String collection, IUriSet toUris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__toUris = Packer.getInstance().pack(toUris);

        try {
            byte[] buffer = stub.get_anchors_to_document(collection, packet__toUris.getBytes());
            // The reply bytes are written through the packet's output stream because the unpack
            // methods read from a packet; an IOException here is not caught and reaches the
            // caller.
            no.zenlara.net.IPacket returPacket = new no.zenlara.net.Packet(0,"");
            OutputStream returOs = returPacket.getOutputStream();
            DataOutputStream returDos = new DataOutputStream(returOs);
            returDos.write(buffer);
            return Packer.getInstance().unpackAnchorSet(returPacket);
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * Packs the URI set and asks the remote server to delete those documents; nothing comes back.
     */
    public void deleteDocument(String collection, IUriSet uris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__uris = Packer.getInstance().pack(uris);

        try {
            stub.delete_document(collection, packet__uris.getBytes());
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * Same steps as getAnchorsToDocument, but the reply is unpacked as an in-link set.
     */
    public IInLinkSet getLinksToDocument(String collection, IUriSet toUris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__toUris = Packer.getInstance().pack(toUris);

        try {
            byte[] buffer = stub.get_links_to_document(collection, packet__toUris.getBytes());
            no.zenlara.net.IPacket returPacket = new no.zenlara.net.Packet(0,"");
            OutputStream returOs = returPacket.getOutputStream();
            DataOutputStream returDos = new DataOutputStream(returOs);
            returDos.write(buffer);
            return Packer.getInstance().unpackInLinkSet(returPacket);
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * limit travels as a plain int next to the packed URI set; the reply is unpacked as an in-link
     * set.
     */
    public IInLinkSet getLinksToDocumentLimit(String collection, IUriSet toUris, int limit) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__toUris = Packer.getInstance().pack(toUris);

        try {
            byte[] buffer = stub.get_links_to_document_limit(collection, packet__toUris.getBytes(), limit);
            no.zenlara.net.IPacket returPacket = new no.zenlara.net.Packet(0,"");
            OutputStream returOs = returPacket.getOutputStream();
            DataOutputStream returDos = new DataOutputStream(returOs);
            returDos.write(buffer);
            return Packer.getInstance().unpackInLinkSet(returPacket);
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * The count arrives as an int, so no reply packet is built.
     */
    public int getLinksToDocumentCount(String collection, IUriSet toUris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__toUris = Packer.getInstance().pack(toUris);

        try {
            int retur = stub.get_links_to_document_count(collection, packet__toUris.getBytes());
            return retur;
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * Packs the equivalence and sends it for storage in the collection.
     */
    public void setUriEquivalence(String collection, IUriEquivalence equivalence) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        no.zenlara.net.IPacket packet__equivalence = Packer.getInstance().pack(equivalence);

        try {
            stub.set_uri_equivalence(collection, packet__equivalence.getBytes());
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * mainUri goes out as a string with nothing packed; only the reply is unpacked, as a URI
     * equivalence.
     */
    public IUriEquivalence getUriEquivalence(String collection, String mainUri) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        try {
            byte[] buffer = stub.get_uri_equivalence(collection, mainUri);
            no.zenlara.net.IPacket returPacket = new no.zenlara.net.Packet(0,"");
            OutputStream returOs = returPacket.getOutputStream();
            DataOutputStream returDos = new DataOutputStream(returOs);
            returDos.write(buffer);
            return Packer.getInstance().unpackUriEquivalence(returPacket);
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }


    /**
     * Sends only the collection name; error translation is the same as in the other methods.
     */
    public void deleteCollection(String collection) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError  {
        try {
            stub.delete_collection(collection);
        }
        catch (no.zenlara.idl.orb.anchortext.server_unavailable_error e) {
            throw new no.zenlara.idl.anchortext.ServerUnavailableError(e.what);
        }
        catch(org.omg.CORBA.SystemException e) {
            throw new no.zenlara.middleware.SystemException(e.toString());
        }
    }
}
