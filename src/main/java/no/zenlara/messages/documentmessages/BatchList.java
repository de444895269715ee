/*
 * Carries a list of batch id strings and converts it to and from a length-prefixed binary form and
 * XML. writeObject emits the BATCH_LIST code, the count, then each string as a character count and
 * one byte per character. The stream constructor begins at the count, so the code must already
 * have been consumed. readBytes fetches each string's bytes, and ISO-8859-1 turns them back into
 * characters, which round-trips characters up to 0xFF.
 */
package no.zenlara.messages.documentmessages;

class BatchList implements IBatchList {

  protected java.util.ArrayList batch_ids;

  BatchList(java.util.ArrayList batch_ids) {
    this.batch_ids = batch_ids;
  }

  BatchList() {
    this.batch_ids = new java.util.ArrayList();
  }

  BatchList(java.io.DataInputStream in) throws java.io.IOException {
    readObject(in);
  }

  public java.util.ArrayList getBatchIds() {
    return batch_ids;
  }

  public void addToBatchIds(java.lang.String tmp) {
    batch_ids.add(tmp);
  }

  public void setBatchIds(java.util.ArrayList c) {
    batch_ids = c;
  }

  /**
   * Reads exactly size bytes, looping because read may return fewer than asked; a stream that ends
   * first throws EOFException and a negative size throws IOException. Buffers start at no more
   * than 8192 bytes, so 20000 is read in pieces such as 8192, 8192 and 3616, and 0 returns an
   * empty array without reading.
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
    // For batch_ids
    int num = in.readInt();
    // A negative count is rejected before any list is built, and zero yields an empty list.
    if(num < 0) {
      throw new java.io.IOException("Negative element count: " + num);
    }
    batch_ids = new java.util.ArrayList();
    for(int j = 0; j < num ; j++)
    {
      int bytes = in.readInt(); 
      byte[] buffer = readBytes(in, bytes);
      // Bytes are decoded with ISO-8859-1, as writeBytes wrote them.
      batch_ids.add( new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1)); 
    }
  }

  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BATCH_LIST.getCode());
    // For batch_ids
    out.writeInt(batch_ids.size());
    for(java.util.Iterator iter = batch_ids.iterator(); iter.hasNext();) {
    String tmp = (String) iter.next();
      // writeBytes writes the low byte of each char, so the char count equals the byte count: "ab"
      // becomes 00 00 00 02 61 62.
      out.writeInt(tmp.length());
      out.writeBytes(tmp);
    }
  }

  /**
   * There are no child objects to visit, so visit is followed directly by exit.
   */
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
      out.print("<batch_list>\n");
    }
    else {
      out.print("<batch_list name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <stringCollection name=\"batch_ids\">\n");
    out.flush();
    for(java.util.Iterator iterator = batch_ids.iterator(); iterator.hasNext();  ) { 
      out.print(i);
      out.print("  <string value=\"");
      // Each id is entity-substituted before it goes into the attribute value.
      out.print(no.zenlara.util.XMLUtil.entitySubstitute(iterator.next().toString()));
      out.print("\"/>\n");
    }
    out.print(i);
    out.print("  </stringCollection>\n");
    out.print(i.toString());
    out.print("</batch_list>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BATCH_LIST.getCode();
  }

}
