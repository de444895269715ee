/*
 * Holds one integer attribute as a partial update operation and writes it to a binary stream,
 * walks it with a visitor, or prints it as XML. Reading lets the superclass consume its part, then
 * expects a type code and an integer attribute record. Writing emits this class's code followed by
 * the attribute's own complete record.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class IntegerAdd extends PartialUpdateOperation implements IIntegerAdd {
    protected IIntegerAttribute key_value;


    //constructor
    IntegerAdd(IIntegerAttribute key_value) {
        this.key_value = key_value;
    }

    //from DataInputStream
    IntegerAdd(DataInputStream in) throws IOException {
        super(in);
        readObject(in);
    }

    //accessors
    public IIntegerAttribute getKeyValue(){ return this.key_value; }
    public void setKeyValue(IIntegerAttribute v){ this.key_value=v; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        // A code other than the integer attribute one yields a null key_value and leaves the
        // attribute bytes unread.
        DocumentmessagesMsgdefs type=DocumentmessagesMsgdefs.get(in.readInt());
        IIntegerAttribute entity=null;
        if (type==DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE) entity=new IntegerAttribute(in);
        this.key_value=entity;
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.INTEGER_ADD.getCode());
        this.key_value.writeObject(out);
    }

    //visit
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        // The child is visited between visit and exit, so a visitor sees the attribute nested
        // inside this operation.
        if (key_value != null) key_value.accept(v);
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
        if (name.equals(""))out.print("<integer_add>\n");
         else{
            out.print("<integer_add name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.flush();
      // The child is indented four more spaces; with indent 0 its tags start at column 4.
      this.key_value.toXML(os,indent+4, "key_value");
        out.print(i.toString());
        out.print("</integer_add>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTEGER_ADD.getCode();}
 }
