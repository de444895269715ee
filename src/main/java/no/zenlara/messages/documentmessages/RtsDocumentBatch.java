/*
 * Groups a batch id with an ordered list of documents and converts the group to and from a binary
 * stream, an XML element and a visitor walk. writeObject writes the message code, the batch id as
 * length and bytes, the document count and then each document with its own leading code. The
 * stream constructor expects its own code already read and decodes the same sequence. accept
 * announces the documents collection before visiting each document and then calls exit.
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

class RtsDocumentBatch implements IRtsDocumentBatch {


  protected String batch_id;
  /**
   * Raw list of documents; the list constructor, getDocuments and setDocuments share the same list
   * object rather than copying it.
   */
  protected ArrayList documents;

  RtsDocumentBatch(String batch_id,ArrayList documents){

    this.batch_id = batch_id;

this.documents = documents;
  }
  RtsDocumentBatch(String batch_id){
    this.batch_id = batch_id;

this.documents = new ArrayList();
  }
  RtsDocumentBatch(DataInputStream in) throws IOException {
    readObject(in);
  }

  public String getBatchId(){
    return this.batch_id;
  }


  public void setBatchId(String v){
    this.batch_id = v;
  }

  public ArrayList getDocuments(){
    return this.documents;
  }
  public void addToDocuments(IRtsDocument tmp){
    this.documents.add(tmp);
  }
  public void setDocuments(ArrayList c){
    this.documents = c;
  }

  /**
   * Returns exactly length bytes using reads of at most 8192 bytes, throwing IOException for a
   * negative length and EOFException if the stream ends first; length 0 returns an empty array
   * without reading.
   */
  private static byte[] readBytes(DataInputStream in, int length) throws IOException {
    if (length < 0) {
      throw new IOException("Invalid length: " + length);
    }
    ByteArrayOutputStream result = new ByteArrayOutputStream(Math.min(length, 8192));
    byte[] chunk = new byte[Math.min(length, 8192)];
    int remaining = length;
    while (remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) {
        throw new EOFException();
      }
      result.write(chunk, 0, n);
      remaining -= n;
    }
    return result.toByteArray();
  }

  private void readObject(DataInputStream in) throws IOException {


    int bytes = in.readInt();
    byte[] buffer = readBytes(in, bytes);
    this.batch_id = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);


    int num = in.readInt();
    if (num < 0) {
      throw new IOException("Invalid element count: " + num);
    }
    this.documents = new ArrayList();
    // Per entry the reader takes a code and builds an RtsDocument only for RTS_DOCUMENT, whose
    // constructor reads the three length-prefixed strings; with two documents the stream holds
    // count 2, then code and fields twice. Any other code stores null and consumes nothing
    // further.
    for (int j = 0; j < num; j++) {
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());

      IRtsDocument entity = null;
      if (type == DocumentmessagesMsgdefs.RTS_DOCUMENT) {
        entity = new RtsDocument(in);
      } 
      this.documents.add(entity);

    }
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.RTS_DOCUMENT_BATCH.getCode());


    out.writeInt(this.batch_id.length());
    out.writeBytes(this.batch_id);



    out.writeInt(this.documents.size());
    Iterator iter = this.documents.iterator();
    while (iter.hasNext()) {
      ((IRtsDocument)iter.next()).writeObject(out);
    }
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.collectionStart("documents");
    Iterator iter = this.documents.iterator();
    while (iter.hasNext()) {
      ((IRtsDocument)iter.next()).accept(v);
    }
    v.exit(this);
  }
  public void toXML(OutputStream os) {
    toXML(os,0,"");
  }

  public void toXML(OutputStream os,int indent,String name) {
    StringBuffer i = new StringBuffer(indent);
    for(int j = 0; j < indent; j++){
      i.append(" ");
    }
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if(name.equals("") == true){
      out.print("<rts_document_batch>\n");
    } else {
      out.print("<rts_document_batch name=\"");
      out.print(name);
      out.print("\">\n");
    }

    out.print(i);
    out.print("  <string name=\"batch_id\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(batch_id)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <rts_documentCollection name=\"documents\">\n");
    // Flushed so the header precedes the documents, each of which RtsDocument writes through its
    // own PrintWriter at indent plus four.
    out.flush();
    Iterator iterator = documents.iterator();
    while(iterator.hasNext()){
      ((RtsDocument) iterator.next()).toXML(os,indent + 4,"");
    }
    out.print(i);
    out.print("  </rts_documentCollection>\n");
    out.print(i.toString());
    out.print("</rts_document_batch>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.RTS_DOCUMENT_BATCH.getCode(); }
}
