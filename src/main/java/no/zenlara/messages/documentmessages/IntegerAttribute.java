/*
 * A named integer value: a key held by the superclass plus one int. It can be written to a binary
 * stream, shown to a visitor as a leaf, or printed as XML. The stream constructor lets the
 * superclass run first, then reads only the trailing int.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class IntegerAttribute extends KeyValuePair implements IIntegerAttribute {
    protected int value;


    //constructor
    IntegerAttribute(String key, int value) {
        super(key);
        this.value = value;
    }

    //from DataInputStream
    IntegerAttribute(DataInputStream in) throws IOException {
        super(in);
        readObject(in);
    }

    //accessors
    public int getValue(){ return this.value; }
    public void setValue(int v){ this.value=v; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        this.value=in.readInt();
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        // Record layout: type code, key length, key bytes, then the value as a four-byte int; key
        // "n" with value 7 writes the code, 1, the byte 'n', then 7.
        out.writeInt(DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE.getCode());
        out.writeInt(this.key.length());
        // writeBytes writes one byte per char, the low eight bits, so the char count written above
        // equals the number of bytes that follow.
        out.writeBytes(this.key);
        out.writeInt(this.value);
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
        if (name.equals(""))out.print("<integer_attribute>\n");
         else{
            out.print("<integer_attribute name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"key\" value=\"");
        // String.valueOf turns a null key into the text "null" before entity substitution.
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.key)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <int name=\"value\" value=\"");
        out.print(this.value);
        out.print("\"/>\n");
        out.print(i.toString());
        out.print("</integer_attribute>\n");
        // One flush at the end is enough, since nothing else writes to the stream between these
        // tags.
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE.getCode();}
 }
