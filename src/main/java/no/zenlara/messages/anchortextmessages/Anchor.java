/*
 * Holds one anchor text entry (its text, two counts and two weights) and moves it between a binary
 * stream, a visitor and an XML dump. writeObject emits the entry's type code and then its fields.
 * The stream constructor reads only the fields, so whoever reads must consume the type code first,
 * as AnchorSet.readObject does. Text travels as a character count followed by one byte per
 * character.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

/**
 * Container class for anchor text data
 *
 */

class Anchor implements IAnchor {

	/**
	 * Create an Anchor from the given field values
	 */
	Anchor(String text, int count, int total_count, float weight, float total_weight) {
		this.text = text;
		this.count = count;
		this.total_count = total_count;
		this.weight = weight;
		this.total_weight = total_weight;
	}

	/**
	 * Create an Anchor. Constructor which reads an IAnchor from a stream 
	 */
	Anchor(DataInputStream in) throws IOException {
		// Expects the stream to be positioned just after the ANCHOR type code, and reads the
		// fields in the same order writeObject writes them.
		readObject(in);
	}

	public String getText() {
		return text;
	}
	
	public void setText(String v) {
		text = v;
	}
	public int getCount() {
		return count;
	}
	
	public void setCount(int v) {
		count = v;
	}
	public int getTotalCount() {
		return total_count;
	}
	
	public void setTotalCount(int v) {
		total_count = v;
	}
	public float getWeight() {
		return weight;
	}
	
	public void setWeight(float v) {
		weight = v;
	}
	public float getTotalWeight() {
		return total_weight;
	}
	
	public void setTotalWeight(float v) {
		total_weight = v;
	}

	private void readObject(DataInputStream in) throws IOException {

			int bytes = in.readInt();
			// The length counts characters, and writeBytes sent one byte per character, so it is
			// also the number of bytes to read.
			byte[] buffer = readBytes(in, bytes);
			
			// Decodes with ISO-8859-1, as writeBytes wrote them.
			text = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
			count = in.readInt();
			total_count = in.readInt();
			weight = in.readFloat();
			total_weight = in.readFloat();
		
	}

	/**
	 * Reads exactly length bytes, looping because read may return fewer than asked. For 20000
	 * bytes it copies chunks of at most 8192, for example 8192, 8192 and 3616. A length of zero
	 * returns an empty array without reading. A negative length or an early end of stream throws.
	 */
	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		if (length < 0)
			throw new IOException("Invalid text length: " + length);
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream result = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0)
				throw new EOFException();
			result.write(chunk, 0, n);
			remaining -= n;
		}
		return result.toByteArray();
	}

	/**
	 * Layout: type code, character count, the low eight bits of each character, count,
	 * total_count, weight, total_weight. Text must be non-null, since its length is taken.
	 */
	public void writeObject(DataOutputStream out) throws IOException {

			out.writeInt(AnchortextmessagesMsgdefs.ANCHOR.getCode());
			out.writeInt(text.length());
			out.writeBytes(text);
			out.writeInt(count);
			out.writeInt(total_count);
			out.writeFloat(weight);
			out.writeFloat(total_weight);
		
	}

	/**
	 * An anchor has no children, so visit is followed directly by exit.
	 */
	public void accept(IAnchortextmessagesVisitor v) {
		v.visit(this);
		v.exit(this);
	}

	protected String text; 
	protected int count; 
	protected int total_count; 
	protected float weight; 
	protected float total_weight; 

	public void toXML(OutputStream os) {
		toXML(os, 0, "");
	}
	
	/**
	 * Each line is prefixed with indent spaces, and an empty name leaves out the name attribute. A
	 * null text prints as "null". The writer is flushed but not closed, so os stays open for the
	 * caller, which lets AnchorSet nest several anchors in one stream.
	 */
	public void toXML(OutputStream os, int indent, String name) {
		StringBuffer i = new StringBuffer(indent);
		for(int j = 0; j < indent; j++)
			i.append(" ");
		PrintWriter out = new PrintWriter(os);
		out.print(i.toString());


		if(name.equals("")) {
			out.print("<anchor>\n");
		} else {
			out.print("<anchor name=\"");
			out.print(name);
			out.print("\">\n");
		}
		
		out.print(i);
		out.print("  <string name=\"text\" value=\"");
		out.print(XMLUtil.entitySubstitute(String.valueOf(text)));
		out.print("\"/>\n");

		out.print(i);
		out.print("  <int name=\"count\" value=\"");
		out.print(count);
		out.print("\"/>\n");

		out.print(i);
		out.print("  <int name=\"total_count\" value=\"");
		out.print(total_count);
		out.print("\"/>\n");

		out.print(i);
		out.print("  <float name=\"weight\" value=\"");
		out.print(weight);
		out.print("\"/>\n");

		out.print(i);
		out.print("  <float name=\"total_weight\" value=\"");
		out.print(total_weight);
		out.print("\"/>\n");

		out.print(i.toString());
		out.print("</anchor>\n");
		
		out.flush();
	}

	public int getMsgCode() {
		return AnchortextmessagesMsgdefs.ANCHOR.getCode();
	}
		
}
