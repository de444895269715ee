/*
 * Holds one incoming link record, made of a source URI, its anchor text and a float weight, and
 * converts it to a binary form and to an indented XML fragment. writeObject emits the IN_LINK type
 * code and then the fields. The stream constructor expects the caller to have already read that
 * code, as InLinkSet.readObject does, and rebuilds the fields through readObject and readBytes.
 * accept treats the record as a leaf, calling visit and then exit.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class InLink implements IInLink {
    protected String from_uri;
    protected String anchor_text;
    protected float weight;

    InLink(String from_uri, String anchor_text, float weight) {
        this.from_uri = from_uri;
        this.anchor_text = anchor_text;
        this.weight = weight;
    }

    /**
     * Fields are read straight away, so the stream must sit just after the IN_LINK code;
     * readObject does not read that code itself.
     */
    InLink(DataInputStream in)
        throws IOException    {
        readObject(in);
    }
    public String getFromUri() {
        return from_uri;
    }
    public void setFromUri(String value) {
        from_uri = value;
    }
    public String getAnchorText() {
        return anchor_text;
    }
    public void setAnchorText(String value) {
        anchor_text = value;
    }
    public float getWeight() {
        return weight;
    }
    public void setWeight(float value) {
        weight = value;
    }

    /**
     * The field order must match writeObject: from_uri, anchor_text, then weight. Bytes are turned
     * into Strings with ISO-8859-1, as writeBytes wrote them.
     */
    private void readObject(DataInputStream in)
        throws IOException    {
        // Each string is an int byte count followed by that many bytes, and a negative count makes
        // readBytes throw.
        int bytes = in.readInt();
        byte buffer[] = readBytes(in, bytes);
        from_uri = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        bytes = in.readInt();
        buffer = readBytes(in, bytes);
        anchor_text = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        weight = in.readFloat();
    }

    /**
     * Reads in chunks of at most 8192 bytes, so a large declared length does not allocate a large
     * buffer up front. At end of stream it stops early and returns only what it got; for example,
     * length 10 with 4 bytes left gives a 4-byte array, and length 0 reads nothing.
     */
    private static byte[] readBytes(DataInputStream in, int length)
        throws IOException    {
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, 8192));
        byte chunk[] = new byte[Math.min(length, 8192)];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop keeps going until remaining
            // reaches zero.
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                break;
            }
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }

    /**
     * @param out a DataOutputStream
     * @exception java.io.IOException IO error occurred
     */
    public void writeObject(DataOutputStream out)
        throws java.io.IOException    {
        out.writeInt(AnchortextmessagesMsgdefs.IN_LINK.getCode());
        // writeBytes emits only the low eight bits of each char, so String.length() equals the
        // number of bytes written and matches what readBytes consumes.
        out.writeInt(from_uri.length());
        out.writeBytes(from_uri);
        out.writeInt(anchor_text.length());
        out.writeBytes(anchor_text);
        out.writeFloat(weight);
    }

    public void accept(IAnchortextmessagesVisitor visitor) {
        visitor.visit(this);
        visitor.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os, 0, "");
    }

    /**
     * Writes the opening tag at indent spaces and each field two spaces further in, and a
     * non-empty name becomes a name attribute. The PrintWriter is flushed but not closed, so os
     * stays open for the caller and for enclosing sets.
     */
    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i = new StringBuffer(indent);
        for (int j=0; j<indent; j++) {
            i.append(" ");
        }
        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals("")) {
            out.print("<in_link>\n");
        } else {
            out.print("<in_link name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"from_uri\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(from_uri)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <string name=\"anchor_text\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(anchor_text)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <float name=\"weight\" value=\"");
        out.print(weight);
        out.print("\"/>\n");
        out.print(i.toString());
        out.print("</in_link>\n");
        out.flush();
    }
    public int getMsgCode() {
        return AnchortextmessagesMsgdefs.IN_LINK.getCode();
    }
}
