/*
 * Holds a boolean flag, an error text and a list of error entries, and converts them to and from a
 * binary stream, an XML element and a visitor walk. writeObject emits the message code, the flag
 * as one boolean byte, the text as a length plus bytes, then the error count followed by each
 * error with its own code. The stream constructor expects the caller to have consumed the code and
 * reads the fields back in that order.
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

class StatusUpdate implements IStatusUpdate {


  protected boolean successful;
  protected String batch_error;
  /**
   * List of IDocumentError entries; the three-argument constructor and setErrors store the given
   * list itself, while the two-argument constructor starts an empty one.
   */
  protected ArrayList errors;

  StatusUpdate(boolean successful,String batch_error,ArrayList errors){

    this.successful = successful;


    this.batch_error = batch_error;

this.errors = errors;
  }
  StatusUpdate(boolean successful,String batch_error){
    this.successful = successful;


    this.batch_error = batch_error;

this.errors = new ArrayList();
  }
  StatusUpdate(DataInputStream in) throws IOException {
    readObject(in);
  }

  public boolean getSuccessful(){
    return this.successful;
  }


  public void setSuccessful(boolean v){
    this.successful = v;
  }

  public String getBatchError(){
    return this.batch_error;
  }


  public void setBatchError(String v){
    this.batch_error = v;
  }

  public ArrayList getErrors(){
    return this.errors;
  }
  public void addToErrors(IDocumentError tmp){
    this.errors.add(tmp);
  }
  public void setErrors(ArrayList c){
    this.errors = c;
  }

  /**
   * Reads an exact byte count in chunks of at most 8192, throwing IOException on a negative length
   * and EOFException when the stream ends short; length 0 returns an empty array.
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


    // Order must mirror writeObject: boolean first, then the batch error, then the error list.
    this.successful = in.readBoolean();


    int bytes = in.readInt();
    byte[] buffer = readBytes(in, bytes);
    this.batch_error = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);


    int num = in.readInt();
    if (num < 0) {
      throw new IOException("Invalid element count: " + num);
    }
    this.errors = new ArrayList();
    for (int j = 0; j < num; j++) {
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());

      IDocumentError entity = null;
      if (type == DocumentmessagesMsgdefs.DOCUMENT_ERROR) {
        entity = new DocumentError(in);
      } 
      this.errors.add(entity);

    }
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.STATUS_UPDATE.getCode());


    out.writeBoolean(this.successful);



    // writeBytes emits one byte per char, which keeps the length prefix equal to the number of
    // bytes readBytes will take; an empty batch_error goes out as 0 with no bytes after it.
    out.writeInt(this.batch_error.length());
    out.writeBytes(this.batch_error);



    out.writeInt(this.errors.size());
    Iterator iter = this.errors.iterator();
    while (iter.hasNext()) {
      ((IDocumentError)iter.next()).writeObject(out);
    }
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.collectionStart("errors");
    Iterator iter = this.errors.iterator();
    while (iter.hasNext()) {
      ((IDocumentError)iter.next()).accept(v);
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
      out.print("<status_update>\n");
    } else {
      out.print("<status_update name=\"");
      out.print(name);
      out.print("\">\n");
    }

    out.print(i);
    out.print("  <bool name=\"successful\" value=\"");
    // Printed as true or false inside the value attribute.
    out.print(successful);
    out.print("\"/>\n");
    out.print(i);
    out.print("  <string name=\"batch_error\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(batch_error)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <document_errorCollection name=\"errors\">\n");
    // Flushed before each DocumentError writes itself through its own PrintWriter on the same
    // stream at indent plus four, which keeps the opening tags ahead of the entries.
    out.flush();
    Iterator iterator = errors.iterator();
    while(iterator.hasNext()){
      ((DocumentError) iterator.next()).toXML(os,indent + 4,"");
    }
    out.print(i);
    out.print("  </document_errorCollection>\n");
    out.print(i.toString());
    out.print("</status_update>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.STATUS_UPDATE.getCode(); }
}
