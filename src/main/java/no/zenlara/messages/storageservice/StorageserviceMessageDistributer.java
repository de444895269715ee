/*
 * Links the packet layer to a single storage-service receiver in both directions. packetReceived
 * checks the header, looks up the type code and hands a rebuilt recordset, keylist or recordset
 * list to the receiver. send frames outgoing messages the same way as Packer.pack and passes them
 * to the packet sender. addListener must be called before packets arrive, and addPacketSender
 * before anything is sent; each call replaces the earlier value.
 */
package no.zenlara.messages.storageservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.net.IPacket;
import no.zenlara.net.IPacketListener;
import no.zenlara.net.IPacketSender;
import no.zenlara.net.Packet;

public class StorageserviceMessageDistributer implements IPacketListener,
        IStorageserviceSender {

    private static StorageserviceMessageDistributer instance;

    public static StorageserviceMessageDistributer getInstance() {
        if (instance == null) {
            instance = new StorageserviceMessageDistributer();
        }
        return instance;
    }

    IStorageserviceReceiver receiver;
    IPacketSender packetSender;
    String destination = new String();

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void packetReceived(IPacket packet) {
        InputStream is = packet.getInputStream();
        DataInputStream in = new DataInputStream(is);
        try {
        // A wrong header is reported and the packet dropped without reading further.
        if (in.readInt() != 1692681052) {
            System.err.println("Error");
            return;
        }
        StorageserviceMsgdefs type = StorageserviceMsgdefs.get(in.readInt());
        if (type == StorageserviceMsgdefs.DB_RECORDSET) {
            receiver.receiveDbRecordset(new DbRecordset(in));
        }

        if (type == StorageserviceMsgdefs.DB_KEYLIST) {
            receiver.receiveDbKeylist(new DbKeylist(in));
        }

        // Any other code, such as a field type, matches none of these branches and is ignored.
        if (type == StorageserviceMsgdefs.DB_RECORDSETLIST) {
            receiver.receiveDbRecordsetlist(new DbRecordsetlist(in));
        }
        } catch (IOException ioe){
            System.err.println("Error reading storageservice packet: " + ioe);
            ioe.printStackTrace();
        }
    }

    public void addListener(IStorageserviceReceiver receiver) {
        this.receiver = receiver;
    }

    public void addPacketSender(IPacketSender packetSender) {
        this.packetSender = packetSender;
    }

    public void sendDbRecordset(IDbRecordset db_recordset, String destination)
            throws IOException {
        send(db_recordset, destination);
    }

    public void sendDbKeylist(IDbKeylist db_keylist, String destination)
            throws IOException {
        send(db_keylist, destination);
    }

    public void sendDbRecordsetlist(IDbRecordsetlist db_recordsetlist,
            String destination) throws IOException {
        send(db_recordsetlist, destination);
    }

    public void send(ICheetahMessage message, String destination)
            throws IOException {
        // Unlike Packer.pack, the packet carries the given destination and is sent at once.
        IPacket packet = new Packet(message.getMsgCode(), destination);
        OutputStream os = packet.getOutputStream();
        DataOutputStream dos = new DataOutputStream(os);
        dos.writeInt(1692681052);
        message.writeObject(dos);
        packetSender.send(packet);
    }
}
