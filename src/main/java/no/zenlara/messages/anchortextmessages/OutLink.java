/*
 * Holds one outgoing link record, made of a target URI, its anchor text and a float weight, and
 * converts it to a binary form and to an XML fragment. writeObject writes the OUT_LINK code before
 * the fields. The stream constructor starts after that code, which OutLinkSet.readObject has
 * already read. accept reports the record to a visitor as a leaf.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class OutLink implements IOutLink {
    protected String to_uri;
    protected String anchor_text;
    protected float weight;

    OutLink(String to_uri, String anchor_text, float weight) {
        this.to_uri = to_uri;
        this.anchor_text = anchor_text;
        this.weight = weight;
    }

    /**
     * The stream must be positioned just past the OUT_LINK code, because readObject starts with
     * the to_uri length.
     */
    OutLink(DataInputStream in)
        throws IOException    {
        readObject(in);
    }
    public String getToUri() {
        return to_uri;
    }
    public void setToUri(String value) {
        to_uri = value;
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
     * The order must stay to_uri, anchor_text, weight to match writeObject. Strings are built with
     * ISO-8859-1, as writeBytes wrote them.
     */
    private void readObject(DataInputStream in)
        throws IOException    {
        // Each string arrives as an int byte count and then its bytes, and readBytes rejects a
        // negative count.
        int bytes = in.readInt();
        byte buffer[] = readBytes(in, bytes);
        to_uri = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        bytes = in.readInt();
        buffer = readBytes(in, bytes);
        anchor_text = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        weight = in.readFloat();
    }

    /**
     * Fills a growing buffer in pieces of at most 8192 bytes, so the allocation follows the data
     * actually read. Zero returns an empty array, a negative length throws, and end of stream
     * stops the loop and returns a shorter array; for example, length 20 with 5 bytes left gives 5
     * bytes.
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
            // A short read is normal for InputStream.read, so remaining is reduced by n and the
            // loop repeats.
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
        out.writeInt(AnchortextmessagesMsgdefs.OUT_LINK.getCode());
        // writeBytes keeps only the low byte of each char, which makes length() the byte count
        // that readObject later reads.
        out.writeInt(to_uri.length());
        out.writeBytes(to_uri);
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
     * The opening tag sits at indent spaces with an optional name attribute, and each field sits
     * two spaces further in. The writer is flushed and left open, so an enclosing OutLinkSet can
     * keep writing to os.
     */
    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i = new StringBuffer(indent);
        for (int j=0; j<indent; j++) {
            i.append(" ");
        }
        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals("")) {
            out.print("<out_link>\n");
        } else {
            out.print("<out_link name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"to_uri\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(to_uri)));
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
        out.print("</out_link>\n");
        out.flush();
    }
    public int getMsgCode() {
        return AnchortextmessagesMsgdefs.OUT_LINK.getCode();
    }
}
