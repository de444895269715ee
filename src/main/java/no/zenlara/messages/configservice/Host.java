package no.zenlara.messages.configservice;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

/**
 * Body is an int length, that many name bytes, then an int port. Example: name "ab", port 80 gives
 * 4 + 4 + 2 + 4 = 14 bytes including the code.
 */
class Host implements IHost {

	// constructor
	Host(String name, int port) {
		this.name = name;
		this.port = port;
	}

	// constructor
	Host(DataInputStream in) throws IOException {
		readObject(in);
	}

	public String getName() {
		return name;
	}

	public void setName(String v) {
		name = v;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int v) {
		port = v;
	}

	// Read object from data inputstream
	private void readObject(DataInputStream in) throws IOException {
		// Reads in writeObject's order. Name bytes are decoded with ISO-8859-1, as writeBytes wrote them.
		int bytes = in.readInt();
		byte[] buffer = readBytes(in, bytes);
		name = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
		port = in.readInt();
	}

	// Read the given number of bytes, growing the buffer only as data arrives
	private static byte[] readBytes(DataInputStream in, int bytes) throws IOException {
		if (bytes < 0) {
			throw new IOException("Negative length: " + bytes);
		}
		// The first allocation is capped at 8192, so a large declared length costs memory only as
		// bytes arrive. For example, 20000 is read in pieces of at most 8192.
		byte[] chunk = new byte[Math.min(bytes, 8192)];
		ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
		// A length of zero skips the loop and returns an empty array.
		int remaining = bytes;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			// The stream ended before the declared length, so a partial name is never returned.
			if (n < 0) {
				throw new EOFException();
			}
			buf.write(chunk, 0, n);
			remaining -= n;
		}
		return buf.toByteArray();
	}

	// Write object to data outputstream
	public void writeObject(DataOutputStream out) throws IOException {
		int msgcode = ConfigserviceMsgdefs.HOST.getCode();
		out.writeInt(msgcode);
		// writeBytes writes one low byte per char, so this char count equals the bytes written.
		out.writeInt(name.length());
		out.writeBytes(name);
		out.writeInt(port);
	}

	public void accept(IConfigserviceVisitor v) {
		v.visit(this);
		v.exit(this);
	}

	public void toXML(OutputStream os) {
		toXML(os, 0, "");
	}

	// Perform XML output on the given outputstream
	// with indent parameter for pretty printing.
	public void toXML(OutputStream os, int indent, String name) {

		StringBuffer i = new StringBuffer(indent);
		for (int j = 0; j < indent; j++)
			i.append(" ");

		PrintWriter out = new PrintWriter(os);

		// Begin message tag
		out.print(i.toString());
		if (name.equals("")) {
			out.print("<host>" + "\n");
		} else {
			out.print("<host name=\"");
			out.print(name);
			out.print("\">" + "\n");
		}

		// Elements
		{
			out.print(i);
			out.print("  <string name=\"name\" value=\"");
			out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
			out.print("\"/>" + "\n");
		}

		{
			out.print(i);
			out.print("  <int name=\"port\" value=\"");
			out.print(port);
			out.print("\"/>" + "\n");
		}

		// End message tag
		out.print(i.toString());
		out.print("</host>" + "\n");
		out.flush();
	}

	protected String name;
	protected int port;

	public int getMsgCode() {
		return ConfigserviceMsgdefs.HOST.getCode();
	}
}
