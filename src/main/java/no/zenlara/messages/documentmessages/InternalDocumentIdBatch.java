/*
 * Groups a batch id string with a list of internal ids and moves the group between a binary
 * stream, a visitor walk and indented XML. On the wire it is a type code, the batch id as
 * length-prefixed bytes, an element count, then each id's own record starting with its type code.
 * readObject reverses this, choosing each element's class from its code. The visitor receives the
 * batch, a collection-start marker for doc_ids, each id in list order, and finally the exit call.
 */
package no.zenlara.messages.documentmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import no.zenlara.util.XMLUtil;

class InternalDocumentIdBatch implements IInternalDocumentIdBatch {
    protected String batch_id;
    protected ArrayList doc_ids;


    //constructor
    InternalDocumentIdBatch(String batch_id, ArrayList doc_ids) {
        this.batch_id = batch_id;
        // The list is kept as passed, so the batch and the caller share it.
        this.doc_ids = doc_ids;
    }
    //constructor
    InternalDocumentIdBatch(String batch_id) {
        this.batch_id = batch_id;
        this.doc_ids=new ArrayList();
    }

    //from DataInputStream
    InternalDocumentIdBatch(DataInputStream in) throws IOException {
        readObject(in);
    }

    //accessors
    public String getBatchId(){ return this.batch_id; }
    public void setBatchId(String v){ this.batch_id=v; }
    public ArrayList getDocIds(){ return this.doc_ids; }
    /**
     * Elements are expected to be IInternalId; writeObject and accept cast each one to that type.
     */
    public void addToDocIds(IInternalId tmp){ doc_ids.add(tmp); }

    public void setDocIds(ArrayList c){ this.doc_ids=c; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        int bytes=in.readInt();
        byte[] buffer=readBytes(in, bytes);
        // Decoded with ISO-8859-1, as writeBytes wrote them.
        this.batch_id=new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        int num=in.readInt();
        // A negative count stops reading with an IOException; zero leaves an empty list.
        if (num<0) throw new IOException("Negative element count: "+num);
        this.doc_ids=new ArrayList();
        for (int j=0; j<num; j++) {
            DocumentmessagesMsgdefs type=DocumentmessagesMsgdefs.get(in.readInt());
            IInternalId entity=null;
            if (type==DocumentmessagesMsgdefs.INTERNAL_ID) entity=new InternalId(in);
            // An unrecognised code still adds an entry, a null, so the list size matches the count
            // read.
            doc_ids.add(entity);
        }
    }

    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        if (length<0) throw new IOException("Negative length: "+length);
        // The buffer is capped at 8192 bytes, so a large declared length does not allocate
        // everything at once. A length of 20000 takes at least three reads, of up to 8192, 8192
        // and 3616 bytes.
        byte[] chunk=new byte[Math.min(length, 8192)];
        ByteArrayOutputStream result=new ByteArrayOutputStream(chunk.length);
        int remaining=length;
        while (remaining>0) {
            int n=in.read(chunk, 0, Math.min(remaining, chunk.length));
            // read may return fewer bytes than asked, so the loop repeats; -1 before the length is
            // reached means the stream ended early.
            if (n<0) throw new EOFException();
            result.write(chunk, 0, n);
            remaining-=n;
        }
        return result.toByteArray();
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.INTERNAL_DOCUMENT_ID_BATCH.getCode());
        out.writeInt(this.batch_id.length());
        out.writeBytes(this.batch_id);
        out.writeInt(doc_ids.size());
        Iterator iter=doc_ids.iterator();
        while(iter.hasNext())
        ((IInternalId)iter.next()).writeObject(out);

    }

    //visit
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        v.collectionStart("doc_ids");
        Iterator iter=doc_ids.iterator();
        while(iter.hasNext())
        ((IInternalId)iter.next()).accept(v);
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
        if (name.equals(""))out.print("<internal_document_id_batch>\n");
         else{
            out.print("<internal_document_id_batch name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"batch_id\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.batch_id)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <internal_idCollection name=\"doc_ids\">\n");
        out.flush();

        Iterator iterator=doc_ids.iterator();
        // Each element is cast to the concrete InternalId here, so only that class can be printed;
        // writeObject and accept need only the interface.
        while(iterator.hasNext()) {
            ((InternalId)iterator.next()).toXML(os, indent + 4, "");
        }
        out.print(i);
        out.print("  </internal_idCollection>\n");
        out.print(i.toString());
        out.print("</internal_document_id_batch>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTERNAL_DOCUMENT_ID_BATCH.getCode();}
 }
