/*
 * Carries one integer attribute as a partial update operation, in the same shape as the other
 * single-attribute operations: binary read and write, visitor walk, and nested XML. Reading lets
 * the superclass run, then reads a type code and, if that code names an integer attribute, the
 * attribute's record.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class IntegerReplace extends PartialUpdateOperation implements IIntegerReplace {
    protected IIntegerAttribute key_value;


    //constructor
    IntegerReplace(IIntegerAttribute key_value) {
        this.key_value = key_value;
    }

    //from DataInputStream
    IntegerReplace(DataInputStream in) throws IOException {
        super(in);
        readObject(in);
    }

    //accessors
    public IIntegerAttribute getKeyValue(){ return this.key_value; }
    public void setKeyValue(IIntegerAttribute v){ this.key_value=v; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        // The type code is read even when it does not match, so an unrecognised code consumes four
        // bytes and leaves key_value null.
        DocumentmessagesMsgdefs type=DocumentmessagesMsgdefs.get(in.readInt());
        IIntegerAttribute entity=null;
        if (type==DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE) entity=new IntegerAttribute(in);
        this.key_value=entity;
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.INTEGER_REPLACE.getCode());
        // The nested attribute writes its own code, matching what readObject reads; key_value must
        // not be null here or in toXML.
        this.key_value.writeObject(out);
    }

    //visit
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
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
        if (name.equals(""))out.print("<integer_replace>\n");
         else{
            out.print("<integer_replace name=\"");
            out.print(name);
            out.print("\">\n");
        }
        // The flush puts the opening tag on the stream before the attribute's own writer prints
        // the child element.
        out.flush();
      this.key_value.toXML(os,indent+4, "key_value");
        out.print(i.toString());
        out.print("</integer_replace>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTEGER_REPLACE.getCode();}
 }
