package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class DocumentDescriptor implements IDocumentDescriptor {

    DocumentDescriptor(ArrayList attributes,
                       IDocumentId doc_id) {
        this.attributes = attributes;
        this.doc_id = doc_id;
    }

    DocumentDescriptor(IDocumentId doc_id) {
        this.doc_id = doc_id;
        this.attributes = new ArrayList();
    }

    DocumentDescriptor(DataInputStream in) throws IOException {
        readObject(in);
    }


    public ArrayList  getAttributes()     {
        return attributes;
    }

    public void       addToAttributes(IKeyValuePair tmp) {
        attributes.add(tmp);
    }

    public void       setAttributes(ArrayList c) {
        attributes = c;
    }


    public IDocumentId getDocId()     {
        return doc_id;
    }

    public void        setDocId(IDocumentId v) {
        doc_id = v;
    }


    /*	 deserialize this object	 */
    private void readObject(DataInputStream in) throws IOException {

        /*	*** attributes ***	*/
        int num = in.readInt();
        if (num < 0)
            throw new IOException("Negative element count: " + num);
        attributes = new ArrayList();

        for (int j = 0; j < num; j++) {
            DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt());
            IKeyValuePair entity = null;
            if ( type == DocumentmessagesMsgdefs.KEY_VALUE_PAIR)
                entity = new KeyValuePair(in);
            if ( type == DocumentmessagesMsgdefs.BOOL_COLLECTION)
                entity = new BoolCollection(in);
            if ( type == DocumentmessagesMsgdefs.FLOAT_ATTRIBUTE)
                entity = new FloatAttribute(in);
            if ( type == DocumentmessagesMsgdefs.STRING_COLLECTION)
                entity = new StringCollection(in);
            if ( type == DocumentmessagesMsgdefs.INTEGER_COLLECTION)
                entity = new IntegerCollection(in);
            if ( type == DocumentmessagesMsgdefs.BOOL_ATTRIBUTE)
                entity = new BoolAttribute(in);
            if ( type == DocumentmessagesMsgdefs.FLOAT_COLLECTION)
                entity = new FloatCollection(in);
            if ( type == DocumentmessagesMsgdefs.STRING_ATTRIBUTE)
                entity = new StringAttribute(in);
            if ( type == DocumentmessagesMsgdefs.INTEGER_ATTRIBUTE)
                entity = new IntegerAttribute(in);
            if ( type == DocumentmessagesMsgdefs.BYTEARRAY_COLLECTION)
                entity = new BytearrayCollection(in);
            if ( type == DocumentmessagesMsgdefs.BYTEARRAY_ATTRIBUTE)
                entity = new BytearrayAttribute(in);
            attributes.add(entity);
        }

        /*	*** doc id ***	*/

        DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt());
        IDocumentId entity = null;
        if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID)
            entity = new DocumentId(in);
        doc_id = entity;

    }

    /*	 serialize this object	 */
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR.getCode());

        out.writeInt(attributes.size());
        for (Iterator iter = attributes.iterator();
                iter.hasNext();) ((IKeyValuePair)
                                  iter.next()).writeObject(out);

        doc_id.writeObject(out);

    }

    /*	 visitor pattern access method	 */
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        if (doc_id != null) doc_id.accept(v);

        v.collectionStart("attributes");
        for (Iterator iter = attributes.iterator();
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
            out.print("<document_descriptor>\n");
        } else {out.print("<document_descriptor name=\"");
                out.print(name);
                out.print("\">\n");
               }

        out.print(i);
        out.print("  <key_value_pairCollection name=\"attributes\">\n");
        out.flush();

        for (Iterator iterator = attributes.iterator();
                iterator.hasNext();) { ((KeyValuePair)
                                        iterator.next()).toXML(os,indent + 4,""); }
        out.print(i);
        out.print("  </key_value_pairCollection>\n");
        out.flush();
        doc_id.toXML(os,indent+4,"doc_id");
        out.print(i.toString());
        out.print("</document_descriptor>\n");
        out.flush();
    }

    /*	 get message code: returns DOCUMENT_DESCRIPTOR code value	*/
    public int getMsgCode() {
        return DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR.getCode();
    }

    /*		 protected members. accessible from other classes in package */
    protected ArrayList          attributes;
    protected IDocumentId        doc_id;

}
