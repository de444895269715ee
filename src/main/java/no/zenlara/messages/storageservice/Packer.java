/*
 * Turns storage-service messages into network packets and back. pack writes a fixed int header and
 * then the message's own binary form. Each unpack method checks that header, reads a type code and
 * rebuilds only the one top-level type it names, throwing IOException on any mismatch. One shared
 * instance is created on the first getInstance call.
 */
package no.zenlara.messages.storageservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

public class Packer
{
    private static Packer instance;
    public static Packer getInstance()
    {
        if (instance == null) {
            instance = new Packer();
        }
        return instance;
    }

    
    public IDbRecordset unpackDbRecordset(IPacket packet)throws IOException
    {
        InputStream is = packet.getInputStream();
        DataInputStream in = new DataInputStream(is);
        // The header must equal the constant pack writes, or the packet is rejected before the
        // type code is read.
        if(in.readInt() != 1692681052)
            throw new IOException();
        // An unknown code makes the lookup throw IndexOutOfBoundsException rather than
        // IOException.
        StorageserviceMsgdefs type = StorageserviceMsgdefs.get(in.readInt());
        if(type == StorageserviceMsgdefs.DB_RECORDSET)
            return new DbRecordset(in);
        throw new IOException();
    }


    public IDbKeylist unpackDbKeylist(IPacket packet)throws IOException
    {
        InputStream is = packet.getInputStream();
        DataInputStream in = new DataInputStream(is);
        if(in.readInt() != 1692681052)
            throw new IOException();
        StorageserviceMsgdefs type = StorageserviceMsgdefs.get(in.readInt());
        if(type == StorageserviceMsgdefs.DB_KEYLIST)
            return new DbKeylist(in);
        throw new IOException();
    }


    public IDbRecordsetlist unpackDbRecordsetlist(IPacket packet)throws IOException
    {
        InputStream is = packet.getInputStream();
        DataInputStream in = new DataInputStream(is);
        if(in.readInt() != 1692681052)
            throw new IOException();
        StorageserviceMsgdefs type = StorageserviceMsgdefs.get(in.readInt());
        if(type == StorageserviceMsgdefs.DB_RECORDSETLIST)
            return new DbRecordsetlist(in);
        throw new IOException();
    }


    /**
     * The packet gets an empty destination. The unpack methods read a type code right after the
     * header, so writeObject has to start with it, as DbStringfield's does.
     */
    public IPacket pack(ICheetahMessage msg)throws IOException
    {
        IPacket packet = new Packet(msg.getMsgCode(), "");
        OutputStream os = packet.getOutputStream();
        DataOutputStream dos = new DataOutputStream(os);
        dos.writeInt(1692681052);
        msg.writeObject(dos);
        return packet;
    }


}
