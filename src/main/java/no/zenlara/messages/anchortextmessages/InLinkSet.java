/*
 * Carries a list of InLink records plus a separate int count, and serializes them together.
 * writeObject emits the IN_LINK_SET code, the list size, each link through its own writeObject
 * (which adds the IN_LINK code), and then count. readObject reverses this after Packer has read
 * the set's code. The count field is stored and returned as given and is never derived from the
 * list size.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class InLinkSet implements IInLinkSet {
    /**
     * Raw list expected to hold IInLink values; writeObject and accept cast each element to
     * IInLink, and toXML casts it to InLink.
     */
    protected ArrayList in_links;
    protected int count;

    InLinkSet(ArrayList in_links, int count) {
        this.in_links = in_links;
        this.count = count;
    }
    InLinkSet(int count) {
        this.count = count;
        this.in_links = new ArrayList();
    }

    InLinkSet(DataInputStream in)
        throws IOException    {
        readObject(in);
    }

    public ArrayList getInLinks() { return in_links; }

    public void addToInLinks(IInLink tmp) {
        in_links.add(tmp);
    }

    public void setInLinks(ArrayList c) { in_links = c; }

    public int getCount() { return count; }

    public void setCount(int value) {
        count = value;
    }

    private void readObject(DataInputStream in)
        throws IOException    {
        // A negative size throws, and zero gives an empty list and moves straight on to reading
        // count.
        int num = in.readInt();
        if (num < 0) {
            throw new IOException("Invalid count: " + num);
        }
        in_links = new ArrayList();
        for (int j=0; j<num; j++) {
            // Each element carries its own type code. Only IN_LINK builds an InLink; any other
            // code stores null in that slot.
            AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
            IInLink entity = null;
            if (type == AnchortextmessagesMsgdefs.IN_LINK) {
                entity = (IInLink)new InLink(in);
            }
            in_links.add(entity);
        }
        // count follows the elements on the stream, so it can only be read after the loop.
        count = in.readInt();
    }

    /**
     * @param out a DataOutputStream
     * @exception java.io.IOException IO error occurred
     */
    public void writeObject(DataOutputStream out)
        throws java.io.IOException    {
        out.writeInt(AnchortextmessagesMsgdefs.IN_LINK_SET.getCode());
        out.writeInt(in_links.size());
        Iterator iter = in_links.iterator();
        while (iter.hasNext()) {
            IInLink instance = (IInLink)iter.next();
            instance.writeObject(out);
        }
        out.writeInt(count);
    }

    public void accept(IAnchortextmessagesVisitor visitor) {
        visitor.visit(this);
        // The visitor sees visit, then the collection name, then visit and exit for each link in
        // list order, then exit for the set.
        visitor.collectionStart("in_links");
        Iterator iter = in_links.iterator();
        while (iter.hasNext()) {
            IInLink instance = (IInLink)iter.next();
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
            out.print("<in_link_set>\n");
        } else {
            out.print("<in_link_set name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <in_linkCollection name=\"in_links\">\n");
        // Flushing here pushes the buffered header to os before each InLink writes to os through
        // its own PrintWriter, which keeps the lines in order.
        out.flush();
        Iterator iterator = in_links.iterator();
        // Each link is nested four spaces deeper than the set and written without a name
        // attribute.
        while (iterator.hasNext()) {
            ((InLink)iterator.next()).toXML(os, indent + 4, "");
        }
        out.print(i);
        out.print("  </in_linkCollection>\n");
        out.print(i);
        out.print("  <int name=\"count\" value=\"");
        out.print(count);
        out.print("\"/>\n");
        out.print(i.toString());
        out.print("</in_link_set>\n");
        out.flush();
    }
    public int getMsgCode() {
        return AnchortextmessagesMsgdefs.IN_LINK_SET.getCode();
    }
}
