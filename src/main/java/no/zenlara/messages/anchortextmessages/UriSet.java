/*
 * Holds an ordered list of URI strings and converts it to and from a count-prefixed byte form and
 * an XML stringCollection. Unlike the link sets, the elements are plain strings, so each is
 * written as a length and its bytes with no type code per element. Packer reads a UriSet directly,
 * and UriEquivalence reads one as its nested set; both read the URI_SET code before calling the
 * stream constructor.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class UriSet implements IUriSet {
    /**
     * Raw list expected to hold Strings. writeObject casts each element to String, while toXML
     * only calls toString.
     */
    protected java.util.ArrayList uris;

    UriSet(java.util.ArrayList uris) {
        this.uris = uris;
    }
    UriSet() {
        this.uris = new java.util.ArrayList();
    }

    UriSet(DataInputStream in)
        throws IOException    {
        readObject(in);
    }

    public java.util.ArrayList getUris() { return uris; }

    public void addToUris(String tmp) {
        uris.add(tmp);
    }

    public void setUris(java.util.ArrayList c) { uris = c; }

    /**
     * Reads after the URI_SET code: a count, then each URI as length plus bytes. A negative count
     * throws and zero gives an empty list. Strings use ISO-8859-1, as writeBytes wrote them.
     */
    private void readObject(DataInputStream in)
        throws IOException    {
        int num = in.readInt();
        if (num < 0) {
            throw new IOException("Invalid count: " + num);
        }
        uris = new ArrayList();
        for (int j=0; j<num; j++) {
            // For example, "a/b" arrives as the int 3 followed by three bytes and becomes a
            // three-char string.
            int bytes = in.readInt();
            byte buffer[] = readBytes(in, bytes);
            uris.add(new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * Reads in chunks of at most 8192 bytes, so the buffer grows only with the data actually read.
     * A negative length throws, zero returns an empty array, and end of stream stops early with
     * what was read.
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
            // read may deliver fewer bytes than asked, which is why remaining is tracked across
            // iterations.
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
        out.writeInt(AnchortextmessagesMsgdefs.URI_SET.getCode());
        // The count is the list size, and readObject relies on it to know how many length-prefixed
        // strings follow.
        out.writeInt(uris.size());
        Iterator iter = uris.iterator();
        while (iter.hasNext()) {
            String tmp = (String)iter.next();
            // writeBytes drops the high byte of each char, so length() is the byte count
            // readObject needs. Only chars up to U+00FF come back unchanged.
            out.writeInt(tmp.length());
            out.writeBytes(tmp);
        }
    }

    /**
     * UriSet is a leaf for visitors, and its strings are not visited one by one.
     */
    public void accept(IAnchortextmessagesVisitor visitor) {
        visitor.visit(this);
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
            out.print("<uri_set>\n");
        } else {
            out.print("<uri_set name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <stringCollection name=\"uris\">\n");
        out.flush();
        Iterator iterator = uris.iterator();
        while (iterator.hasNext()) {
            // Each URI becomes one self-closing string element with entities substituted, placed
            // two spaces inside the set's indent.
            out.print(i);out.print("  <string value=\"");
            out.print(XMLUtil.entitySubstitute(iterator.next().toString()));
            out.print("\"/>\n");
        }
        out.print(i);
        out.print("  </stringCollection>\n");
        out.print(i.toString());
        out.print("</uri_set>\n");
        out.flush();
    }
    public int getMsgCode() {
        return AnchortextmessagesMsgdefs.URI_SET.getCode();
    }
}
