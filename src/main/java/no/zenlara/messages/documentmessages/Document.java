package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/*
  A document
*/
class Document implements IDocument {

    Document(IDocumentId doc_id,
             ArrayList routing_attributes,
             ArrayList document_attributes) {
        this.doc_id = doc_id;
        this.routing_attributes = routing_attributes;
        this.document_attributes = document_attributes;
    }

    Document(IDocumentId doc_id) {
        this.doc_id = doc_id;
        this.routing_attributes = new ArrayList();
        this.document_attributes = new ArrayList();
    }

    Document(DataInputStream in) throws IOException {
        readObject(in);
    }


    public IDocumentId getDocId()         {
        return doc_id;
    }

    public void       setDocId(IDocumentId v) {
        doc_id = v;
    }

    /*****
     Key-value pairs for document.
    ******/
    public ArrayList  getRoutingAttributes()       {
        return routing_attributes;
    }

    public void       addToRoutingAttributes(IKeyValuePair tmp) {
        routing_attributes.add(tmp);
    }

    public void       setRoutingAttributes(ArrayList c) {
        routing_attributes = c;
    }

    public ArrayList  getDocumentAttributes()        {
        return document_attributes;
    }

    public void       addToDocumentAttributes(IKeyValuePair tmp)  {
        document_attributes.add(tmp);
    }

    public void       setDocumentAttributes(ArrayList c) {
        document_attributes = c;
    }


    /*	 deserialize this object	 */
    private void readObject(DataInputStream in) throws IOException {

        /*	*** doc id ***	*/
        DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt());
        IDocumentId entity = null;
        if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID)
            entity = new DocumentId(in);
        doc_id = entity;

        /*	*** routing_attributes ***	*/
        int num = in.readInt();
        if (num < 0)
            throw new IOException("Negative element count: " + num);
        routing_attributes = new ArrayList();

        for (int j = 0; j < num; j++) {
            DocumentmessagesMsgdefs type1 = DocumentmessagesMsgdefs.get( in.readInt());
            IKeyValuePair entity1 = null;
            if ( type1 == DocumentmessagesMsgdefs.KEY_VALUE_PAIR)
                entity1 = new KeyValuePair(in);
            if ( type1 == DocumentmessagesMsgdefs.BOOL_COLLECTION)
                entity1 = new BoolCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.FLOAT_ATTRIBUTE)
                entity1 = new FloatAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.STRING_COLLECTION)
                entity1 = new StringCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.INTEGER_COLLECTION)
                entity1 = new IntegerCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.BOOL_ATTRIBUTE)
                entity1 = new BoolAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.FLOAT_COLLECTION)
                entity1 = new FloatCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.STRING_ATTRIBUTE)
                entity1 = new StringAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE)
                entity1 = new IntegerAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.BYTEARRAY_COLLECTION)
                entity1 = new BytearrayCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.BYTEARRAY_ATTRIBUTE)
                entity1 = new BytearrayAttribute(in);
            routing_attributes.add(entity1);
        }

        /*	*** document_attributes ***	*/
        int num1 = in.readInt();
        if (num1 < 0)
            throw new IOException("Negative element count: " + num1);
        document_attributes = new ArrayList();

        for (int j = 0; j < num1; j++) {
            DocumentmessagesMsgdefs type1 = DocumentmessagesMsgdefs.get( in.readInt());
            IKeyValuePair entity1 = null;
            if ( type1 == DocumentmessagesMsgdefs.KEY_VALUE_PAIR)
                entity1 = new KeyValuePair(in);
            if ( type1 == DocumentmessagesMsgdefs.BOOL_COLLECTION)
                entity1 = new BoolCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.FLOAT_ATTRIBUTE)
                entity1 = new FloatAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.STRING_COLLECTION)
                entity1 = new StringCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.INTEGER_COLLECTION)
                entity1 = new IntegerCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.BOOL_ATTRIBUTE)
                entity1 = new BoolAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.FLOAT_COLLECTION)
                entity1 = new FloatCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.STRING_ATTRIBUTE)
                entity1 = new StringAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE)
                entity1 = new IntegerAttribute(in);
            if ( type1 == DocumentmessagesMsgdefs.BYTEARRAY_COLLECTION)
                entity1 = new BytearrayCollection(in);
            if ( type1 == DocumentmessagesMsgdefs.BYTEARRAY_ATTRIBUTE)
                entity1 = new BytearrayAttribute(in);
            document_attributes.add(entity1);
        }

    }

    /*	 serialize this object	 */
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.DOCUMENT.getCode());

        doc_id.writeObject(out);

        out.writeInt(routing_attributes.size());
        for (Iterator iter = routing_attributes.iterator();
                iter.hasNext();) ((IKeyValuePair)
                                  iter.next()).writeObject(out);

        out.writeInt(document_attributes.size());
        for (Iterator iter = document_attributes.iterator();
                iter.hasNext();) ((IKeyValuePair)
                                  iter.next()).writeObject(out);
    }

    /*	 visitor pattern access method	 */
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        if (doc_id != null) doc_id.accept(v);

        v.collectionStart("routing_attributes");
        for (Iterator iter = routing_attributes.iterator();
                iter.hasNext();) ((IKeyValuePair)
                                  iter.next()).accept(v);

        v.collectionStart("document_attributes");
        for (Iterator iter = document_attributes.iterator();
                iter.hasNext();) ((IKeyValuePair)
                                  iter.next()).accept(v);

        v.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os,0,"");
    }


    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i = new StringBuffer(indent);

        for (int j = 0; j < indent; j++) {
            i.append(" ");
        }

        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());

        if (name.equals("")) {
            out.print("<document>\n");
        } else {out.print("<document name=\"");
                out.print(name);
                out.print("\">\n");
               }

        out.flush();
        doc_id.toXML(os,indent+4,"doc_id");

        out.print(i);
        out.print("  <key_value_pairCollection name=\"routing_attributes\">\n");
        out.flush();

        for (Iterator iterator = routing_attributes.iterator();
                iterator.hasNext();) { ((KeyValuePair)
                                        iterator.next()).toXML(os,indent + 4,""); }
        out.print(i);
        out.print("  </key_value_pairCollection>\n");

        out.print(i);
        out.print("  <key_value_pairCollection name=\"document_attributes\">\n");
        out.flush();

        for (Iterator iterator = document_attributes.iterator();
                iterator.hasNext();) { ((KeyValuePair)
                                        iterator.next()).toXML(os,indent + 4,""); }
        out.print(i);
        out.print("  </key_value_pairCollection>\n");
        out.print(i.toString());
        out.print("</document>\n");
        out.flush();
    }

    /*	 get message code: returns DOCUMENT code value	*/
    public int getMsgCode() {
        return DocumentmessagesMsgdefs.DOCUMENT.getCode();
    }

    /*		 protected members. accessible from other classes in package */
    protected IDocumentId        doc_id;
    protected ArrayList          routing_attributes;
    protected ArrayList          document_attributes;

}
