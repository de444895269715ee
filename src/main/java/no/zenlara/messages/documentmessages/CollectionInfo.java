/*
 * Describes a collection by an id string and two integers, doc_count and last_modified, and
 * converts them to binary and XML. The binary order is the COLLECTION_INFO code, the id as a
 * length plus one byte per character, then doc_count and last_modified. The stream constructor
 * reads from the id length onward. The id is rebuilt with ISO-8859-1, the inverse of writeBytes
 * for characters up to 0xFF.
 */
package no.zenlara.messages.documentmessages;

class CollectionInfo implements ICollectionInfo {

  protected int doc_count;
  protected String collection_id;
  protected int last_modified;

  /**
   * The arguments come in wire order (id, doc_count, last_modified), not in field declaration
   * order.
   */
  CollectionInfo(String collection_id, int doc_count, int last_modified) {
    this.collection_id = collection_id;
    this.doc_count = doc_count;
    this.last_modified = last_modified;
  }

  CollectionInfo(java.io.DataInputStream in) throws java.io.IOException {
    readObject(in);
  }

  public String getCollectionId() {
    return collection_id;
  }

  public void setCollectionId(String v) {
    collection_id = v;
  }

  public int getDocCount() {
    return doc_count;
  }

  public void setDocCount(int v) {
    doc_count = v;
  }

  public int getLastModified() {
    return last_modified;
  }

  public void setLastModified(int v) {
    last_modified = v;
  }

  /**
   * Reads exactly size bytes, at most 8192 per read call, looping on short reads. An early end of
   * stream throws EOFException, a negative size throws IOException, and 0 yields an empty array.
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
    // For collection_id
    int bytes = in.readInt(); 
    byte[] buffer = readBytes(in, bytes);
    // The two ints follow the id bytes directly, so they must be read after it and in this order.
    collection_id = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
    // For doc_count
    doc_count = in.readInt();
    // For last_modified
    last_modified = in.readInt();
  }

  /**
   * For example, id "c1" with doc_count 5 and last_modified 0 takes 4 + 4 + 2 + 4 + 4 = 18 bytes.
   */
  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.COLLECTION_INFO.getCode());
    // For collection_id
    out.writeInt(collection_id.length());
    // writeBytes keeps only the low byte of each char, which makes the preceding char count equal
    // the byte count.
    out.writeBytes(collection_id);
    // For doc_count
    out.writeInt(doc_count);
    // For last_modified
    out.writeInt(last_modified);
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
      out.print("<collection_info>\n");
    }
    else {
      out.print("<collection_info name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <string name=\"collection_id\" value=\"");
    // String.valueOf makes a null id print as the text null instead of failing.
    out.print(no.zenlara.util.XMLUtil.entitySubstitute(String.valueOf(collection_id)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <int name=\"doc_count\" value=\"");
    // The integers print as plain decimal numbers.
    out.print(doc_count);
    out.print("\"/>\n");
    out.print(i);
    out.print("  <int name=\"last_modified\" value=\"");
    out.print(last_modified);
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</collection_info>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.COLLECTION_INFO.getCode();
  }

}
