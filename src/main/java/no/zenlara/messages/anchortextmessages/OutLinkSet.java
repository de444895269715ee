/*
 * Wraps a list of OutLink records and converts it to and from the same binary and XML forms as the
 * other message classes. writeObject emits the OUT_LINK_SET code, the element count, and then each
 * link with its own OUT_LINK code. readObject, reached after Packer has read the set code, reads
 * the count and each tagged element back. No other field follows, so the set's data ends after its
 * last link.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class OutLinkSet implements IOutLinkSet {
    /**
     * Raw list expected to hold IOutLink values; toXML casts each element to OutLink.
     */
    protected ArrayList out_links;

    OutLinkSet(ArrayList out_links) {
        this.out_links = out_links;
    }
    OutLinkSet() {
        this.out_links = new ArrayList();
    }

    OutLinkSet(DataInputStream in)
        throws IOException    {
        readObject(in);
    }

    public ArrayList getOutLinks() { return out_links; }

    public void addToOutLinks(IOutLink tmp) {
        out_links.add(tmp);
    }

    public void setOutLinks(ArrayList c) { out_links = c; }

    private void readObject(DataInputStream in)
        throws IOException    {
        // A negative count throws before any element is read, and zero leaves an empty list.
        int num = in.readInt();
        if (num < 0) {
            throw new IOException("Invalid count: " + num);
        }
        out_links = new ArrayList();
        for (int j=0; j<num; j++) {
            AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
            IOutLink entity = null;
            // Only the OUT_LINK code produces an OutLink; any other code adds a null entry.
            if (type == AnchortextmessagesMsgdefs.OUT_LINK) {
                entity = (IOutLink)new OutLink(in);
            }
            out_links.add(entity);
        }
    }

    /**
     * @param out a DataOutputStream
     * @exception java.io.IOException IO error occurred
     */
    public void writeObject(DataOutputStream out)
        throws java.io.IOException    {
        out.writeInt(AnchortextmessagesMsgdefs.OUT_LINK_SET.getCode());
        out.writeInt(out_links.size());
        Iterator iter = out_links.iterator();
        while (iter.hasNext()) {
            IOutLink instance = (IOutLink)iter.next();
            instance.writeObject(out);
        }
    }

    public void accept(IAnchortextmessagesVisitor visitor) {
        visitor.visit(this);
        // The visitor order is visit, then the collection name, then each link's visit and exit,
        // then the set's exit.
        visitor.collectionStart("out_links");
        Iterator iter = out_links.iterator();
        while (iter.hasNext()) {
            IOutLink instance = (IOutLink)iter.next();
            instance.accept(visitor);
        }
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
            out.print("<out_link_set>\n");
        } else {
            out.print("<out_link_set name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <out_linkCollection name=\"out_links\">\n");
        // Flushing before the loop keeps the header ahead of the links, which write to os through
        // their own writers.
        out.flush();
        Iterator iterator = out_links.iterator();
        // Links are indented four spaces past the set and carry no name attribute.
        while (iterator.hasNext()) {
            ((OutLink)iterator.next()).toXML(os, indent + 4, "");
        }
        out.print(i);
        out.print("  </out_linkCollection>\n");
        out.print(i.toString());
        out.print("</out_link_set>\n");
        out.flush();
    }
    public int getMsgCode() {
        return AnchortextmessagesMsgdefs.OUT_LINK_SET.getCode();
    }
}
