/*
 * An ordered list of strings as a message that can be written as binary and read back, and printed
 * as XML. On the wire each string is a length followed by one byte per character. Reading rebuilds
 * each string through a bounded chunked copy, so a large declared length does not allocate that
 * much up front. Reading expects the caller to have consumed the sequence code. accept treats the
 * list as one unit and never calls collectionStart.
 */
package no.zenlara.messages.configservice;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class StringSequence implements IStringSequence {

	// constructor
	StringSequence(ArrayList strings) {
		this.strings = strings;
	}

	// constructor
	StringSequence() {
		this.strings = new ArrayList();
	}

	// constructor
	StringSequence(DataInputStream in) throws IOException {
		readObject(in);
	}

	public ArrayList getStrings() {
		return strings;
	}

	public void addToStrings(String tmp) {
		strings.add(tmp);
	}

	public void setStrings(ArrayList c) {
		strings = c;
	}

	// Read object from data inputstream
	private void readObject(DataInputStream in) throws IOException {
		// A negative count fails at once; zero leaves an empty list.
		int num = in.readInt();
		if (num < 0) {
			throw new IOException("Negative count: " + num);
		}
		strings = new ArrayList();
		for (int j = 0; j < num; j++) {
			// Each string uses the same length-then-bytes rule as Host names, decoded as ISO-8859-1,
			// as writeBytes wrote them.
			int bytes = in.readInt();
			byte[] buffer = readBytes(in, bytes);
			strings.add(new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1));
		}
	}

	// Read the given number of bytes, growing the buffer only as data arrives
	private static byte[] readBytes(DataInputStream in, int bytes) throws IOException {
		// The length comes from the stream, so a negative value is rejected before anything is
		// allocated.
		if (bytes < 0) {
			throw new IOException("Negative length: " + bytes);
		}
		// Chunks are capped at 8192 bytes: a declared length of 20000 takes at least three reads
		// (8192, 8192, 3616), while zero gives an empty chunk, skips the loop and returns an empty
		// array.
		byte[] chunk = new byte[Math.min(bytes, 8192)];
		ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
		int remaining = bytes;
		while (remaining > 0) {
			// read may return fewer bytes than asked, so the loop subtracts what arrived and
			// repeats until nothing remains.
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			// If the stream ends before the declared length is reached, this throws EOFException
			// instead of returning a short string.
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
		int msgcode = ConfigserviceMsgdefs.STRING_SEQUENCE.getCode();
		out.writeInt(msgcode);
		// For the strings a and bc the stream is code 2, count 2, then length 1 and byte a, then
		// length 2 and bytes b, c.
		out.writeInt(strings.size());
		Iterator iter = strings.iterator();
		while (iter.hasNext()) {
			String tmp = (String) iter.next();
			out.writeInt(tmp.length());
			out.writeBytes(tmp);
		}
	}

	public void accept(IConfigserviceVisitor v) {
		// Strings are not visited one by one; a visitor sees only visit and exit of the whole
		// sequence.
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
			out.print("<string_sequence>" + "\n");
		} else {
			out.print("<string_sequence name=\"");
			out.print(name);
			out.print("\">" + "\n");
		}

		// Elements
		{
			out.print(i);
			out.print("  <stringCollection name=\"strings\">" + "\n");
			out.flush();
			Iterator iterator = strings.iterator();
			while (iterator.hasNext()) {
				out.print(i);
				out.print("  <string value=\"");
				// Each value goes through XMLUtil.entitySubstitute before it is placed in the
				// value attribute.
				out.print(XMLUtil.entitySubstitute(iterator.next().toString()));
				out.print("\"/>" + "\n");
			}
			out.print(i);
			out.print("  </stringCollection>" + "\n");
		}

		// End message tag
		out.print(i.toString());
		out.print("</string_sequence>" + "\n");
		out.flush();
	}

	protected ArrayList strings;

	public int getMsgCode() {
		return ConfigserviceMsgdefs.STRING_SEQUENCE.getCode();
	}
}
