/*
 * Bridges message objects and packets. send writes a fixed check code, then the message, whose
 * writeObject leads with its type code, and hands the packet to the registered sender.
 * packetReceived reverses this: it checks the check code, reads the type code, builds the matching
 * message from the rest of the stream and passes it to the single registered receiver.
 * addPacketSender must be called before any send, and addListener before packets arrive.
 */
package no.zenlara.messages.anchortextmessages;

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

public class AnchortextmessagesMessageDistributer
	implements IPacketListener, IAnchortextmessagesSender
{
	private static AnchortextmessagesMessageDistributer instance = null;
	
	/**
	 * Created on the first call and shared by all later callers.
	 */
	public static AnchortextmessagesMessageDistributer getInstance()
	{
		if (instance == null)
			instance = new AnchortextmessagesMessageDistributer();
		return instance;
	}
	
	/**
	 * Only one receiver is kept; addListener replaces any earlier one.
	 */
	IAnchortextmessagesReceiver receiver;
	IPacketSender packetSender;
	
	
	
	String destination = new String ();
    
    public String getDestination () {
    	return destination;
    }
    
    
    public void setDestination (String destination) {
    	this.destination = destination;
    }
    
	
	public void packetReceived(IPacket packet)
	{
		InputStream is = packet.getInputStream();
		DataInputStream in = new DataInputStream (is);
		// Read failures, including an IOException thrown by the receiver, are reported and drop
		// the packet.
		try {
			int check = in.readInt();
			// Must equal the value send writes. Any other leading value drops the packet after
			// printing a message to standard error.
			if (check != 1466260956) {
				System.err.println("Error");
				return;
			}

			AnchortextmessagesMsgdefs type =
				AnchortextmessagesMsgdefs.get(in.readInt());
			// Only the five set and equivalence codes are dispatched. A valid code such as
			// OUT_LINK, IN_LINK or ANCHOR is read and then ignored.
			if(type == AnchortextmessagesMsgdefs.OUT_LINK_SET)
				receiver.receiveOutLinkSet(new OutLinkSet(in));
			if(type == AnchortextmessagesMsgdefs.IN_LINK_SET)
				receiver.receiveInLinkSet(new InLinkSet(in));
			if(type == AnchortextmessagesMsgdefs.ANCHOR_SET)
				receiver.receiveAnchorSet(new AnchorSet(in));
			if(type == AnchortextmessagesMsgdefs.URI_EQUIVALENCE)
				receiver.receiveUriEquivalence(new UriEquivalence(in));
			if(type == AnchortextmessagesMsgdefs.URI_SET)
				receiver.receiveUriSet(new UriSet(in));
		} catch (IOException ioe) {
			System.err.println("Error reading packet: " + ioe);
			ioe.printStackTrace();
		}
	}
	
	public void addListener(IAnchortextmessagesReceiver receiver)
	{
		this.receiver = receiver;
	}
    
	public void addPacketSender(IPacketSender packetSender) {
		this.packetSender = packetSender;
	    
	}
    
	
	public void sendOutLinkSet(IOutLinkSet out_link_set, String destination) throws IOException {
		send(out_link_set, destination );
	}
	
	public void sendInLinkSet(IInLinkSet in_link_set, String destination) throws IOException {
		send(in_link_set, destination );
	}
	
	public void sendAnchorSet(IAnchorSet anchor_set, String destination) throws IOException {
		send(anchor_set, destination );
	}
	
	public void sendUriEquivalence(IUriEquivalence uri_equivalence, String destination) throws IOException {
		send(uri_equivalence, destination );
	}
	
	public void sendUriSet(IUriSet uri_set, String destination) throws IOException {
		send(uri_set, destination );
	}
	
    public void send(ICheetahMessage message, String destination) 
    throws IOException 
   	{
		// The message code also labels the packet, in addition to the copy that writeObject puts
		// in the body.
		IPacket packet = new Packet(message.getMsgCode(), destination);
		OutputStream os = packet.getOutputStream();
		DataOutputStream dos = new DataOutputStream(os);

		dos.writeInt(1466260956); //protocol check code

		message.writeObject(dos);
		packetSender.send(packet);
	}
}
