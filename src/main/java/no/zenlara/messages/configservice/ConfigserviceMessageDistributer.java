/*
 * Connects config messages and the packet layer in both directions. send frames a message with a
 * fixed marker plus the message's own writeObject output and hands the packet to the registered
 * packet sender. packetReceived checks that marker, reads the message code and rebuilds the
 * matching message for the registered receiver. addPacketSender must be called before any send and
 * addListener before packets arrive, because both fields start null.
 */
package no.zenlara.messages.configservice;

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

public class ConfigserviceMessageDistributer implements IPacketListener, IConfigserviceSender {

	/**
	 * Created by the first getInstance call and returned on every later call.
	 */
	private static ConfigserviceMessageDistributer instance;

	IConfigserviceReceiver receiver;
	IPacketSender packetSender;

	public static ConfigserviceMessageDistributer getInstance() {
		if (null == instance) {
			instance = new ConfigserviceMessageDistributer();
		}
		return instance;
	}

	String destination = new String();

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void packetReceived(IPacket packet) {

		// Get inputstream from the packet, wrap it in a data inputstream
		InputStream is = packet.getInputStream();
		DataInputStream in = new DataInputStream(is);

		try {
			// A packet that does not start with the marker is reported and dropped without
			// reaching the receiver.
			if (in.readInt() != 621357103) {
				System.err.println("Error");
				return;
			}

			// get returns null for a code outside 0 to 3, which matches none of the branches
			// below, so such a packet is ignored.
			ConfigserviceMsgdefs type = ConfigserviceMsgdefs.get(in.readInt());

			if (type == ConfigserviceMsgdefs.HOST) {
				receiver.receiveHost(new Host(in));
			}

			if (type == ConfigserviceMsgdefs.HOST_SEQUENCE) {
				receiver.receiveHostSequence(new HostSequence(in));
			}

			if (type == ConfigserviceMsgdefs.STRING_SEQUENCE) {
				receiver.receiveStringSequence(new StringSequence(in));
			}

			if (type == ConfigserviceMsgdefs.CONFIG_CALLBACK_OPTIONS) {
				// Each constructor reads its remaining fields from the same stream, right after
				// the code.
				receiver.receiveConfigCallbackOptions(new ConfigCallbackOptions(in));
			}
		} catch (IOException ioe) {
			// Read failures are printed and swallowed, so the caller of packetReceived never sees
			// an exception.
			System.err.println("Error reading packet: " + ioe);
			ioe.printStackTrace();

		}
	}

	public void addListener(IConfigserviceReceiver receiver) {
		// Holds a single receiver; a second call replaces the first.
		this.receiver = receiver;
	}

	public void addPacketSender(IPacketSender packetSender) {
		this.packetSender = packetSender;
	}

	public void sendHost(IHost host, String destination) throws IOException {
		send(host, destination);
	}

	public void sendHostSequence(IHostSequence host_sequence, String destination) throws IOException {
		send(host_sequence, destination);
	}

	public void sendStringSequence(IStringSequence string_sequence, String destination) throws IOException {
		send(string_sequence, destination);
	}

	public void sendConfigCallbackOptions(IConfigCallbackOptions config_callback_options, String destination)
			throws IOException {
		send(config_callback_options, destination);
	}

	public void send(ICheetahMessage message, String destination) throws IOException {
		// The packet is labelled with the message's code and the destination passed to this
		// method.
		IPacket packet = new Packet(message.getMsgCode(), destination);
		OutputStream os = packet.getOutputStream();
		DataOutputStream dos = new DataOutputStream(os);
		dos.writeInt(621357103); // <- marker checked by the receiving side
		// writeObject writes the code itself, so the stream is marker, code, fields, which is the
		// layout packetReceived expects.
		message.writeObject(dos);
		packetSender.send(packet);
	}
}
