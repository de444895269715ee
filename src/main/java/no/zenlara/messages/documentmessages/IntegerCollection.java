/*
 * A key paired with a list of ints, stored as boxed Integer objects in a raw list. On the wire it
 * is a count followed by each value, read back the same way after the superclass constructor runs.
 * A visitor sees it as a single leaf, and XML output has one int element per value.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class IntegerCollection extends KeyValuePair implements IIntegerCollection {
    protected ArrayList value;

    //constructor
    IntegerCollection(String key, ArrayList value) {
        super(key);
        // The caller's list is stored, not copied, so later changes to it show in this object.
        this.value = value;
    }

    //constructor
    IntegerCollection(String key) {
        super(key);
        this.value=new ArrayList();
    }

    //from DataInputStream
    IntegerCollection(DataInputStream in) throws IOException {
        super(in);
        readObject(in);
    }

    //accessors
    public ArrayList getValue(){ return this.value; }
    /**
     * Values are boxed so that writeObject can cast each element back to Integer.
     */
    public void addToValue(int tmp){ value.add(new Integer(tmp)); }

    public void setValue(ArrayList c){ this.value=c; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        int num=in.readInt();
        // A negative count is rejected; zero gives an empty list, and count 2 followed by 5 and 9
        // gives [5, 9].
        if (num<0) throw new IOException("Negative element count: "+num);
        this.value=new ArrayList();
        for (int j=0; j<num; j++)value.add(new Integer(in.readInt()));
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.INTEGER_COLLECTION.getCode());
        out.writeInt(this.key.length());
        out.writeBytes(this.key);
        out.writeInt(value.size());
        Iterator iter=value.iterator();
        // Each element is cast to Integer, so a list passed to setValue must hold only Integer
        // objects.
        while(iter.hasNext())
        out.writeInt(((Integer)iter.next()).intValue());

    }

    //visit
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        v.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os,0,"");
    }

    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i=new StringBuffer(indent);
        for (int j=0; j<indent; j++)i.append(" ");
        PrintWriter out=new PrintWriter(os);
        out.print(i.toString());
        if (name.equals(""))out.print("<integer_collection>\n");
         else{
            out.print("<integer_collection name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"key\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.key)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <intCollection name=\"value\">\n");
        out.flush();

        Iterator iterator=value.iterator();
        while(iterator.hasNext()) {
            out.print(i);
            out.print("  <int value=\"");
            // An Integer's toString is its decimal text, so 42 prints as value="42".
            out.print(iterator.next().toString());
            out.print("\"/>\n");
        }
        out.print(i);
        out.print("  </intCollection>\n");
        out.print(i.toString());
        out.print("</integer_collection>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTEGER_COLLECTION.getCode();}
 }
