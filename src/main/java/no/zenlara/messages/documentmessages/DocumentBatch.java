package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class DocumentBatch implements IDocumentBatch {

    DocumentBatch(String batch_id,
                  ArrayList documents,
                  ArrayList routing_attributes) {
        this.batch_id = batch_id;
        this.documents = documents;
        this.routing_attributes = routing_attributes;
    }

    DocumentBatch(String batch_id) {
        this.batch_id = batch_id;
        this.documents = new ArrayList();
        this.routing_attributes = new ArrayList();
    }

    DocumentBatch(DataInputStream in) throws IOException {
        readObject(in);
    }


    public String     getBatchId() {
        return batch_id;
    }

    public void       setBatchId(String v) {
        batch_id = v;
    }


    public ArrayList  getDocuments() {
        return documents;
    }

    public void       addToDocuments(IDocument tmp) {
        documents.add(tmp);
    }

    public void       setDocuments(ArrayList c) {
        documents = c;
    }


    public ArrayList  getRoutingAttributes() {
        return routing_attributes;
    }

    public void       addToRoutingAttributes(IKeyValuePair tmp) {
        routing_attributes.add(tmp);
    }

    public void       setRoutingAttributes(ArrayList c) {
        routing_attributes = c;
    }


    /*	 deserialize this object	 */
    private void readObject(DataInputStream in) throws IOException {

        /*	*** batch id ***	*/

        byte[] buffer = StringCollection.readBytes(in, in.readInt());
        batch_id = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);

        /*	*** documents ***	*/
        int num = in.readInt();
        if (num < 0)
            throw new IOException("Negative element count: " + num);
        documents = new ArrayList();

        for (int j = 0; j < num; j++) {
            DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt());
            IDocument entity = null;
            if ( type == DocumentmessagesMsgdefs.DOCUMENT)
                entity = new Document(in);
            documents.add(entity);
        }

        /*	*** routing_attributes ***	*/
        int num1 = in.readInt();
        if (num1 < 0)
            throw new IOException("Negative element count: " + num1);
        routing_attributes = new ArrayList();

        for (int j = 0; j < num1; j++) {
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
            routing_attributes.add(entity);
        }

    }

    /*	 serialize this object	 */
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.DOCUMENT_BATCH.getCode());

        out.writeInt(batch_id.length());
        out.writeBytes(batch_id);

        out.writeInt(documents.size());
        for (Iterator iter = documents.iterator();
                iter.hasNext();) ((IDocument)
                                  iter.next()).writeObject(out);

        out.writeInt(routing_attributes.size());
        for (Iterator iter = routing_attributes.iterator();
                iter.hasNext();) ((IKeyValuePair)
                                  iter.next()).writeObject(out);

    }

    /*	 visitor pattern access method	 */
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);

        v.collectionStart("documents");
        for (Iterator iter = documents.iterator();
                iter.hasNext();) ((IDocument)
                                  iter.next()).accept(v);

        v.collectionStart("routing_attributes");
        for (Iterator iter = routing_attributes.iterator();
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
            out.print("<document_batch>\n");
        } else {out.print("<document_batch name=\"");
                out.print(name);
                out.print("\">\n");
               }

        out.print(i);
        out.print("  <string name=\"batch_id\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(batch_id)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <documentCollection name=\"documents\">\n");
        out.flush();

        for (Iterator iterator = documents.iterator();
                iterator.hasNext();) { ((Document)
                                        iterator.next()).toXML(os,indent + 4,""); }
        out.print(i);
        out.print("  </documentCollection>\n");

        out.print(i);
        out.print("  <key_value_pairCollection name=\"routing_attributes\">\n");
        out.flush();

        for (Iterator iterator = routing_attributes.iterator();
                iterator.hasNext();) { ((KeyValuePair)
                                        iterator.next()).toXML(os,indent + 4,""); }
        out.print(i);
        out.print("  </key_value_pairCollection>\n");
        out.print(i.toString());
        out.print("</document_batch>\n");
        out.flush();
    }

    /*	 get message code: returns DOCUMENT_BATCH code value	*/
    public int getMsgCode() {
        return DocumentmessagesMsgdefs.DOCUMENT_BATCH.getCode();
    }

    /*		 protected members. accessible from other classes in package */
    protected String             batch_id;
    protected ArrayList          documents;
    protected ArrayList          routing_attributes;

}
