/*
 * Reads and writes a list of byte arrays under a key, as binary and as XML with each array
 * Base64-encoded. The stream constructor runs super(in) and then readObject, which reads the count
 * and the per-array length and bytes that writeObject produces. The leading BYTEARRAY_COLLECTION
 * code is written here but not read here.
 */
package no.zenlara.messages.documentmessages;

/**
 * A KeyValuePair key plus a list of byte arrays, each written as its length and its bytes.
 */
class BytearrayCollection extends KeyValuePair implements IBytearrayCollection {

  /**
   * Elements must be byte[], because writeObject and toXML cast them back.
   */
  protected java.util.ArrayList value;

  BytearrayCollection(java.lang.String key, java.util.ArrayList value) {
    super(key);
    this.value = value;
  }

  BytearrayCollection(java.lang.String key) {
    super(key);
    this.value = new java.util.ArrayList();
  }

  BytearrayCollection(java.io.DataInputStream in) throws java.io.IOException {
    super(in);
    readObject(in);
  }

  public java.util.ArrayList getValue() {
    return value;
  }

  public void addToValue(byte[] tmp) {
    value.add(tmp);
  }

  public void setValue(java.util.ArrayList c) {
    value = c;
  }

  private void readObject(java.io.DataInputStream in) throws java.io.IOException {
    // For value
    int num = in.readInt();
    // A negative count is rejected, and zero gives an empty list.
    if(num < 0) {
      throw new java.io.IOException("Negative element count: " + num);
    }
    value = new java.util.ArrayList();
    for(int j = 0; j < num ; j++)
    {
      // Each array's int length is read first and passed on, so that exactly that many bytes are
      // taken for the element.
      byte[] tmp = StringCollection.readBytes(in, in.readInt());
      addToValue(tmp);
    }
  }

  /**
   * For example, key "k" with the arrays {1} and {} is 4 code + 4 + 1 key + 4 count + 5 + 4 = 22
   * bytes.
   */
  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BYTEARRAY_COLLECTION.getCode());
    // For key
    out.writeInt(key.length());
    out.writeBytes(key);
    // For value
    out.writeInt(value.size());
    for(java.util.Iterator iter = value.iterator(); iter.hasNext();) {
      byte[] tmp = (byte[]) iter.next();
      out.writeInt(tmp.length);
      out.write(tmp);
    }
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.exit(this);

  }

  public void toXML(java.io.OutputStream os) {
    toXML(os,0, "");
  }

  public void toXML(java.io.OutputStream os, int indent, String name) {
    StringBuffer i = new StringBuffer(indent);
    for(int j = 0; j < indent; j++) {
      i.append(" ");
    }
    java.io.PrintWriter out = new java.io.PrintWriter(os);
    out.print(i.toString());
    if(name.equals("")) {
      out.print("<bytearray_collection>\n");
    }
    else {
      out.print("<bytearray_collection name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(no.zenlara.util.XMLUtil.entitySubstitute(String.valueOf(key)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <bytearrayCollection name=\"value\">\n");
    out.flush();
    for(java.util.Iterator iterator = value.iterator(); iterator.hasNext();  ) { 
      out.print(i);
      out.print("  <bytearray value=\"");
      // Each array becomes its own element, and an empty array prints value="".
      out.print(java.util.Base64.getEncoder().encodeToString((byte[]) iterator.next()));
      out.print("\"/>\n");
    }
    out.print(i);
    out.print("  </bytearrayCollection>\n");
    out.print(i.toString());
    out.print("</bytearray_collection>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BYTEARRAY_COLLECTION.getCode();
  }

}
