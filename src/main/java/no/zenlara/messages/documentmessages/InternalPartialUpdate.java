/*
 * Ties one internal document id to an ordered list of partial update operations. The binary form
 * is this type's code, the id's record, an operation count, then each operation's record.
 * readObject reads the id and then picks each entry's operation class from its leading type code.
 * The visitor sees the update, then the id, a collection-start marker, each operation in order,
 * and finally exit. XML output nests the id and each operation four spaces deeper than this
 * element.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class InternalPartialUpdate implements IInternalPartialUpdate {
    protected IInternalId doc_id;
    protected ArrayList operations;


    //constructor
    InternalPartialUpdate(IInternalId doc_id, ArrayList operations) {
        this.doc_id = doc_id;
        // The list is stored as passed, not copied.
        this.operations = operations;
    }
    //constructor
    InternalPartialUpdate(IInternalId doc_id) {
        this.doc_id = doc_id;
        this.operations=new ArrayList();
    }

    //from DataInputStream
    InternalPartialUpdate(DataInputStream in) throws IOException {
        readObject(in);
    }

    //accessors
    public IInternalId getDocId(){ return this.doc_id; }
    public void setDocId(IInternalId v){ this.doc_id=v; }
    public ArrayList getOperations(){ return this.operations; }
    public void addToOperations(IPartialUpdateOperation tmp){ operations.add(tmp); }

    public void setOperations(ArrayList c){ this.operations=c; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        DocumentmessagesMsgdefs type=DocumentmessagesMsgdefs.get(in.readInt());
        IInternalId entity=null;
        if (type==DocumentmessagesMsgdefs.INTERNAL_ID) entity=new InternalId(in);
        // Any code other than the internal id one leaves doc_id null; writeObject and toXML need
        // it set before use.
        this.doc_id=entity;
        int num=in.readInt();
        // Negative counts are rejected with an IOException; a count of zero yields no operations.
        if (num<0) throw new IOException("Negative element count: "+num);
        this.operations=new ArrayList();
        for (int j=0; j<num; j++) {
            DocumentmessagesMsgdefs type1=DocumentmessagesMsgdefs.get(in.readInt());
            IPartialUpdateOperation entity1=null;
            // At most one of these checks can match a given code; an unmatched code adds null in
            // that slot, keeping the list size equal to the count.
            if (type1==DocumentmessagesMsgdefs.PARTIAL_UPDATE_OPERATION) entity1=new PartialUpdateOperation(in);
            if (type1==DocumentmessagesMsgdefs.STRING_REPLACE) entity1=new StringReplace(in);
            if (type1==DocumentmessagesMsgdefs.INTEGER_ADD) entity1=new IntegerAdd(in);
            if (type1==DocumentmessagesMsgdefs.INSERT_XML) entity1=new InsertXml(in);
            if (type1==DocumentmessagesMsgdefs.STRING_APPEND) entity1=new StringAppend(in);
            if (type1==DocumentmessagesMsgdefs.INTEGER_REPLACE) entity1=new IntegerReplace(in);
            if (type1==DocumentmessagesMsgdefs.REMOVE_NODES) entity1=new RemoveNodes(in);
            operations.add(entity1);
        }
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE.getCode());
        this.doc_id.writeObject(out);
        out.writeInt(operations.size());
        Iterator iter=operations.iterator();
        // Each operation writes its own type code, which the dispatch in readObject keys on.
        while(iter.hasNext())
        ((IPartialUpdateOperation)iter.next()).writeObject(out);

    }

    //visit
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        // The id is visited before the operations, so a visitor sees it first.
        if (doc_id != null) doc_id.accept(v);
        v.collectionStart("operations");
        Iterator iter=operations.iterator();
        while(iter.hasNext())
        ((IPartialUpdateOperation)iter.next()).accept(v);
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
        if (name.equals(""))out.print("<internal_partial_update>\n");
         else{
            out.print("<internal_partial_update name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.flush();
       // The flush keeps the opening tag ahead of the id element, which the id prints through its
       // own writer.
       this.doc_id.toXML(os,indent+4, "doc_id");
        out.print(i);
        out.print("  <partial_update_operationCollection name=\"operations\">\n");
        out.flush();

        Iterator iterator=operations.iterator();
        // Each operation is cast to PartialUpdateOperation, the superclass that every operation
        // class in this package extends.
        while(iterator.hasNext()) {
            ((PartialUpdateOperation)iterator.next()).toXML(os, indent + 4, "");
        }
        out.print(i);
        out.print("  </partial_update_operationCollection>\n");
        out.print(i.toString());
        out.print("</internal_partial_update>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE.getCode();}
 }
