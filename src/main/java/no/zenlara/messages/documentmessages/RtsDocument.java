/*
 * Carries three text fields, doc_id, fixml and collection_id, and converts them to and from a
 * binary stream and an XML element. writeObject emits the message code, then each field as an int
 * length followed by that many bytes. The stream constructor expects that code already read and
 * takes the three fields back in the same order. readBytes is the reader for each length-prefixed
 * field.
 */
package no.zenlara.messages.documentmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class RtsDocument implements IRtsDocument {


  protected String doc_id;
  protected String fixml;
  protected String collection_id;


  RtsDocument(String doc_id,String fixml,String collection_id){

    this.doc_id = doc_id;



    this.fixml = fixml;



    this.collection_id = collection_id;

  }

  RtsDocument(DataInputStream in) throws IOException {
    readObject(in);
  }

  public String getDocId(){
    return this.doc_id;
  }


  public void setDocId(String v){
    this.doc_id = v;
  }

  public String getFixml(){
    return this.fixml;
  }


  public void setFixml(String v){
    this.fixml = v;
  }

  public String getCollectionId(){
    return this.collection_id;
  }


  public void setCollectionId(String v){
    this.collection_id = v;
  }

  /**
   * Reads exactly length bytes, looping because read may return fewer than asked; a negative
   * length fails with IOException and an early end of stream with EOFException. Buffers start at
   * no more than 8192 bytes, so a large declared length only allocates as data arrives; for length
   * 20000 with full reads the chunks go 8192, 8192, 3616. Length 0 skips the loop and yields an
   * empty array.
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
    // Decodes with ISO-8859-1, as writeBytes wrote them.
    this.doc_id = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);


    int bytes1 = in.readInt();
    byte[] buffer1 = readBytes(in, bytes1);
    this.fixml = new String(buffer1, java.nio.charset.StandardCharsets.ISO_8859_1);


    int bytes2 = in.readInt();
    byte[] buffer2 = readBytes(in, bytes2);
    this.collection_id = new String(buffer2, java.nio.charset.StandardCharsets.ISO_8859_1);
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.RTS_DOCUMENT.getCode());


    // writeBytes sends one byte per char, so length() equals the byte count the reader expects;
    // "ab12" goes out as the int 4 and four bytes.
    out.writeInt(this.doc_id.length());
    out.writeBytes(this.doc_id);



    out.writeInt(this.fixml.length());
    out.writeBytes(this.fixml);



    out.writeInt(this.collection_id.length());
    out.writeBytes(this.collection_id);
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.exit(this);
  }
  public void toXML(OutputStream os) {
    toXML(os,0,"");
  }

  /**
   * Fields print one level deeper by prefixing two spaces to the indent; a null field prints as
   * the text null through String.valueOf, and values pass through XMLUtil.entitySubstitute before
   * going into the attribute.
   */
  public void toXML(OutputStream os,int indent,String name) {
    StringBuffer i = new StringBuffer(indent);
    for(int j = 0; j < indent; j++){
      i.append(" ");
    }
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if(name.equals("") == true){
      out.print("<rts_document>\n");
    } else {
      out.print("<rts_document name=\"");
      out.print(name);
      out.print("\">\n");
    }

    out.print(i);
    out.print("  <string name=\"doc_id\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(doc_id)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <string name=\"fixml\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(fixml)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <string name=\"collection_id\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(collection_id)));
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</rts_document>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.RTS_DOCUMENT.getCode(); }
}
