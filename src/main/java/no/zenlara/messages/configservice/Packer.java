/*
 * Converts between messages and packets without sending anything. pack writes the marker and the
 * message's own encoding into a new packet with an empty destination. Each unpack method reads the
 * marker and code back and builds one expected type. Any mismatch throws IOException instead of
 * returning null.
 */
package no.zenlara.messages.configservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

public class Packer {

	private static Packer instance;

	/**
	 * Created on the first call and shared afterwards.
	 */
	public static Packer getInstance() {
		if (null == instance) {
			instance = new Packer();
		}
		return instance;
	}

	public IHost unpackHost(IPacket p) throws IOException {
		// Get inputstream from the packet, wrap it in a data inputstream
		InputStream is = p.getInputStream();
		DataInputStream in = new DataInputStream(is);

		// The first int must be the marker that pack or the distributer's send wrote.
		if (in.readInt() != 621357103) {
			throw new IOException();
		}

		ConfigserviceMsgdefs type = ConfigserviceMsgdefs.get(in.readInt());

		if (type == ConfigserviceMsgdefs.HOST) {
			return new Host(in);
		}

		// Reached when the code belongs to another known type or is unknown, since get then gives
		// null; a HostSequence packet passed here fails this way.
		throw new IOException();
	}

	public IHostSequence unpackHostSequence(IPacket p) throws IOException {
		// Get inputstream from the packet, wrap it in a data inputstream
		InputStream is = p.getInputStream();
		DataInputStream in = new DataInputStream(is);

		if (in.readInt() != 621357103) {
			throw new IOException();
		}

		ConfigserviceMsgdefs type = ConfigserviceMsgdefs.get(in.readInt());

		if (type == ConfigserviceMsgdefs.HOST_SEQUENCE) {
			return new HostSequence(in);
		}

		throw new IOException();
	}

	public IStringSequence unpackStringSequence(IPacket p) throws IOException {
		// Get inputstream from the packet, wrap it in a data inputstream
		InputStream is = p.getInputStream();
		DataInputStream in = new DataInputStream(is);

		if (in.readInt() != 621357103) {
			throw new IOException();
		}

		ConfigserviceMsgdefs type = ConfigserviceMsgdefs.get(in.readInt());

		if (type == ConfigserviceMsgdefs.STRING_SEQUENCE) {
			return new StringSequence(in);
		}

		throw new IOException();
	}

	public IConfigCallbackOptions unpackConfigCallbackOptions(IPacket p) throws IOException {
		// Get inputstream from the packet, wrap it in a data inputstream
		InputStream is = p.getInputStream();
		DataInputStream in = new DataInputStream(is);

		if (in.readInt() != 621357103) {
			throw new IOException();
		}

		ConfigserviceMsgdefs type = ConfigserviceMsgdefs.get(in.readInt());

		if (type == ConfigserviceMsgdefs.CONFIG_CALLBACK_OPTIONS) {
			return new ConfigCallbackOptions(in);
		}

		throw new IOException();
	}

	public IPacket pack(ICheetahMessage msg) throws IOException {
		// Labelled with the message code and an empty destination; the body is the marker and then
		// whatever writeObject writes, starting with the code again.
		IPacket p = new Packet(msg.getMsgCode(), "");
		OutputStream os = p.getOutputStream();
		DataOutputStream dos = new DataOutputStream(os);
		dos.writeInt(621357103); // <- marker checked when unpacking
		msg.writeObject(dos);
		return p;
	}

}
