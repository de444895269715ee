/*
 * Wraps one string attribute as a partial update operation and carries it through three paths: a
 * binary stream, a visitor walk, and indented XML. The stream constructor lets the superclass read
 * first, then reads a type code and the nested attribute. writeObject emits this class's code and
 * hands the rest to the attribute.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class InsertXml extends PartialUpdateOperation implements IInsertXml {
    protected IStringAttribute key_value;


    //constructor
    InsertXml(IStringAttribute key_value) {
        this.key_value = key_value;
    }

    //from DataInputStream
    InsertXml(DataInputStream in) throws IOException {
        super(in);
        readObject(in);
    }

    //accessors
    public IStringAttribute getKeyValue(){ return this.key_value; }
    public void setKeyValue(IStringAttribute v){ this.key_value=v; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        // Only the string attribute code builds an attribute; any other code leaves key_value
        // null.
        DocumentmessagesMsgdefs type=DocumentmessagesMsgdefs.get(in.readInt());
        IStringAttribute entity=null;
        if (type==DocumentmessagesMsgdefs.STRING_ATTRIBUTE) entity=new StringAttribute(in);
        this.key_value=entity;
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.INSERT_XML.getCode());
        // The attribute writes its own type code first, which is the int readObject reads back;
        // key_value must be non-null here.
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
        if (name.equals(""))out.print("<insert_xml>\n");
         else{
            out.print("<insert_xml name=\"");
            out.print(name);
            out.print("\">\n");
        }
        // Flushed before the nested call because the attribute prints through its own PrintWriter
        // on the same stream; without the flush, this opening tag could appear after the child.
        out.flush();
      this.key_value.toXML(os,indent+4, "key_value");
        out.print(i.toString());
        out.print("</insert_xml>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INSERT_XML.getCode();}
 }
