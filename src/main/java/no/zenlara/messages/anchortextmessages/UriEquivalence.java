/*
 * Pairs one main URI with a nested set of other URIs and converts the pair to binary, XML and
 * visitor form. writeObject emits the URI_EQUIVALENCE code, the main URI as a length plus bytes,
 * and then hands over to the nested set, which writes its own URI_SET code. readObject follows the
 * same order after Packer has read the outer code. accept visits the equivalence, then the nested
 * set if it is present, then exits.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class UriEquivalence implements IUriEquivalence {
    protected String main_uri;
    protected IUriSet other_uris;

    UriEquivalence(String main_uri, IUriSet other_uris) {
        this.main_uri = main_uri;
        this.other_uris = other_uris;
    }

    UriEquivalence(DataInputStream in)
        throws IOException    {
        readObject(in);
    }
    public String getMainUri() {
        return main_uri;
    }
    public void setMainUri(String value) {
        main_uri = value;
    }
    public IUriSet getOtherUris() {
        return other_uris;
    }
    public void setOtherUris(IUriSet value) {
        other_uris = value;
    }

    private void readObject(DataInputStream in)
        throws IOException    {
        // main_uri is stored as an int byte count followed by its ISO-8859-1 bytes, the same form
        // writeObject produces.
        int bytes = in.readInt();
        byte buffer[] = readBytes(in, bytes);
        main_uri = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        // The nested set's type code is read here, because UriSet's stream constructor starts
        // after that code.
        AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
        IUriSet entity = null;
        // Only URI_SET builds a set; any other code leaves other_uris null.
        if (type == AnchortextmessagesMsgdefs.URI_SET) {
            entity = (IUriSet)new UriSet(in);
        }
        other_uris = entity;
    }

    /**
     * Reads in pieces of up to 8192 bytes. A negative length throws, zero returns an empty array,
     * and end of stream stops early with the bytes read so far.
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
        out.writeInt(AnchortextmessagesMsgdefs.URI_EQUIVALENCE.getCode());
        // writeBytes writes one byte per char, so length() here is the byte count readBytes
        // expects.
        out.writeInt(main_uri.length());
        out.writeBytes(main_uri);
        other_uris.writeObject(out);
    }

    public void accept(IAnchortextmessagesVisitor visitor) {
        visitor.visit(this);
        // A null set is skipped, so visit and exit still pair up for this object.
        if (other_uris != null) other_uris.accept(visitor);
        visitor.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os, 0, "");
    }

    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i = new StringBuffer(indent);
        for (int j=0; j<indent; j++) {
            i.append(" ");
        }
        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals("")) {
            out.print("<uri_equivalence>\n");
        } else {
            out.print("<uri_equivalence name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"main_uri\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(main_uri)));
        out.print("\"/>\n");
        // Flush before the nested set writes to os directly, so the main_uri line comes out first.
        out.flush();
        // The nested set is indented four spaces more and tagged with the name other_uris.
        other_uris.toXML(os, indent + 4, "other_uris");
        out.print(i.toString());
        out.print("</uri_equivalence>\n");
        out.flush();
    }
    public int getMsgCode() {
        return AnchortextmessagesMsgdefs.URI_EQUIVALENCE.getCode();
    }
}
