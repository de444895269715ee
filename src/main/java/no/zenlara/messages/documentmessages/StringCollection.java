/*
 * Pairs a key from KeyValuePair with an ordered list of strings and converts it to and from a
 * binary stream and an XML element. writeObject writes the message code, the key as length and
 * bytes, the element count, then each string as length and bytes with no per-element code. The
 * stream constructor runs super(in) first, and readObject then reads the count and the strings.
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

class StringCollection extends KeyValuePair implements IStringCollection {



  /**
   * Raw list expected to hold Strings: writeObject casts each element to String and toXML calls
   * toString on each.
   */
  protected ArrayList value;

  StringCollection(String key,ArrayList value){
    super(key);


this.value = value;
  }
  StringCollection(String key){
    super(key);


this.value = new ArrayList();
  }
  StringCollection(DataInputStream in) throws IOException {
    super(in);
    readObject(in);
  }

  public ArrayList getValue(){
    return this.value;
  }
  public void addToValue(String tmp){
    this.value.add(tmp);
  }
  public void setValue(ArrayList c){
    this.value = c;
  }

  /**
   * Reads exactly length bytes in chunks of up to 8192, failing with IOException for a negative
   * length and EOFException when the stream ends early.
   */
  static byte[] readBytes(DataInputStream in, int length) throws IOException {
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


    int num = in.readInt();
    if (num < 0) {
      throw new IOException("Invalid element count: " + num);
    }
    this.value = new ArrayList();
    // Unlike lists of message objects, strings carry no type code: the list ["a","bc"] is read
    // from 2, then 1 and a, then 2 and b c.
    for (int j = 0; j < num; j++) {
      int bytes = in.readInt();
      byte[] buffer = readBytes(in, bytes);

      // Decodes each string with ISO-8859-1, as writeBytes wrote them.
      this.value.add(new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1));

    }
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.STRING_COLLECTION.getCode());
    out.writeInt(this.key.length());
    out.writeBytes(this.key);
    // Count is the list size; an empty list writes 0 and nothing after it, which readObject turns
    // back into an empty list.
    out.writeInt(this.value.size());

    Iterator iter = this.value.iterator();
    while (iter.hasNext()) {
      String tmp = (String) iter.next();
      out.writeInt(tmp.length());
      out.writeBytes(tmp);
    }
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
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
      out.print("<string_collection>\n");
    } else {
      out.print("<string_collection name=\"");
      out.print(name);
      out.print("\">\n");
    }

    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(key)));
    out.print("\"/>\n");
    out.print(i);
    // Each string becomes its own string element at the same indent as the collection tag, with
    // entity substitution applied.
    out.print("  <stringCollection name=\"value\">\n");
    out.flush();
    Iterator iterator = value.iterator();
    while(iterator.hasNext()){
      out.print(i);
      out.print("  <string value=\"");
      out.print(XMLUtil.entitySubstitute(iterator.next().toString()));
      out.print("\"/>\n");
    }
    out.print(i);
    out.print("  </stringCollection>\n");
    out.print(i.toString());
    out.print("</string_collection>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.STRING_COLLECTION.getCode(); }
}
