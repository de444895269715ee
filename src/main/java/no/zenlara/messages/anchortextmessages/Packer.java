/*
 * Turns anchortext messages into packets and back. pack writes a fixed marker int and then the
 * message's own writeObject output, which begins with its type code. Each unpack method checks the
 * marker, reads the code, builds the matching type from the rest of the stream, and throws
 * IOException on a wrong marker or a different code. The caller must know which message kind a
 * packet holds and call the matching unpack method.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

public class Packer {

    /**
     * The single shared instance is created on the first getInstance call. Packer keeps no other
     * state.
     */
    private static Packer instance;

    public static Packer getInstance() {
        if (instance == null) {
            instance = new Packer();
        }
        return instance;
    }

    public IOutLinkSet unpackOutLinkSet(IPacket p) throws java.io.IOException {
        java.io.InputStream is = p.getInputStream();
        DataInputStream in = new DataInputStream(is);
        // The first int must equal the marker that pack writes, so anything else is rejected
        // before the type code is read.
        if (in.readInt() != 0x57655DDC) {
            throw new java.io.IOException();
        }
        // This is the code the message's writeObject wrote first; the constructors below read only
        // what follows it.
        AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
        if (type == AnchortextmessagesMsgdefs.OUT_LINK_SET) {
            return (IOutLinkSet) new OutLinkSet(in);
        } else {
            throw new java.io.IOException();
        }
    }

    public IInLinkSet unpackInLinkSet(IPacket p) throws java.io.IOException {
        java.io.InputStream is = p.getInputStream();
        DataInputStream in = new DataInputStream(is);
        if (in.readInt() != 0x57655DDC) {
            throw new java.io.IOException();
        }
        AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
        if (type == AnchortextmessagesMsgdefs.IN_LINK_SET) {
            return (IInLinkSet) new InLinkSet(in);
        } else {
            throw new java.io.IOException();
        }
    }

    public IAnchorSet unpackAnchorSet(IPacket p) throws java.io.IOException {
        java.io.InputStream is = p.getInputStream();
        DataInputStream in = new DataInputStream(is);
        if (in.readInt() != 0x57655DDC) {
            throw new java.io.IOException();
        }
        AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
        if (type == AnchortextmessagesMsgdefs.ANCHOR_SET) {
            return (IAnchorSet) new AnchorSet(in);
        } else {
            throw new java.io.IOException();
        }
    }

    public IUriEquivalence unpackUriEquivalence(IPacket p) throws java.io.IOException {
        java.io.InputStream is = p.getInputStream();
        DataInputStream in = new DataInputStream(is);
        if (in.readInt() != 0x57655DDC) {
            throw new java.io.IOException();
        }
        AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
        if (type == AnchortextmessagesMsgdefs.URI_EQUIVALENCE) {
            return (IUriEquivalence) new UriEquivalence(in);
        } else {
            throw new java.io.IOException();
        }
    }

    public IUriSet unpackUriSet(IPacket p) throws java.io.IOException {
        java.io.InputStream is = p.getInputStream();
        DataInputStream in = new DataInputStream(is);
        if (in.readInt() != 0x57655DDC) {
            throw new java.io.IOException();
        }
        AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
        if (type == AnchortextmessagesMsgdefs.URI_SET) {
            return (IUriSet) new UriSet(in);
        } else {
            throw new java.io.IOException();
        }
    }

    public IPacket pack(ICheetahMessage msg) throws java.io.IOException {
        // The packet gets the message's code and an empty string, and the body is then written
        // into its output stream.
        IPacket p = new Packet(msg.getMsgCode(), "");
        java.io.OutputStream os = p.getOutputStream();
        DataOutputStream dos = new DataOutputStream(os);
        // The marker goes first so that the unpack methods can reject streams that pack did not
        // produce.
        dos.writeInt(0x57655DDC);
        msg.writeObject(dos);
        return p;
    }
}
