/*
 * Stores one byte array under a KeyValuePair key, written as length-prefixed raw bytes on the wire
 * and as Base64 in XML. super(in) runs before readObject, which reads the length and then exactly
 * that many bytes through readBytes.
 */
package no.zenlara.messages.documentmessages;

class BytearrayAttribute extends KeyValuePair implements IBytearrayAttribute {

  protected byte[] value;

  BytearrayAttribute(java.lang.String key, byte[] value) {
    super(key);
    this.value = value;
  }

  BytearrayAttribute(java.io.DataInputStream in) throws java.io.IOException {
    super(in);
    readObject(in);
  }

  public byte[] getValue() {
    return value;
  }

  public void setValue(byte[] v) {
    value = v;
  }

  /**
   * Reads exactly size bytes, at most 8192 per read call, looping on short reads. An early end of
   * stream throws EOFException, a negative size throws IOException, and size 0 returns an empty
   * array without reading.
   */
  private static byte[] readBytes(java.io.DataInputStream in, int size) throws java.io.IOException {
    if(size < 0) {
      throw new java.io.IOException("Negative length: " + size);
    }
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream(Math.min(size, 8192));
    byte[] chunk = new byte[Math.min(size, 8192)];
    int remaining = size;
    while(remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if(n < 0) {
        throw new java.io.EOFException();
      }
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return buf.toByteArray();
  }

  private void readObject(java.io.DataInputStream in) throws java.io.IOException {
    // For value
    int size = in.readInt();
    value = readBytes(in, size);
  }

  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BYTEARRAY_ATTRIBUTE.getCode());
    // For key
    out.writeInt(key.length());
    out.writeBytes(key);
    // For value
    out.writeInt(value.length);
    out.write(value);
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
      out.print("<bytearray_attribute>\n");
    }
    else {
      out.print("<bytearray_attribute name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(no.zenlara.util.XMLUtil.entitySubstitute(String.valueOf(key)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <bytearray name=\"value\" value=\"");
    // Base64 keeps binary data printable inside the attribute: {1, 2, 3} prints as AQID.
    out.print(java.util.Base64.getEncoder().encodeToString(value));
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</bytearray_attribute>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BYTEARRAY_ATTRIBUTE.getCode();
  }

}
