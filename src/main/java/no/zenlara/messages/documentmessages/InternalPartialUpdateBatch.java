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

// %EXCLUDE_IN_DOCUMENTATION_START%

/**
 * An internal class representing a batch of partial updates.
 */
class InternalPartialUpdateBatch implements IInternalPartialUpdateBatch
// %EXCLUDE_IN_DOCUMENTATION_END%
{
  // %EXCLUDE_IN_DOCUMENTATION_START%
  protected String batch_id;
  protected ArrayList doc_operations;
  
  /**
   * Normally you will not want to create objects in this way, but rather
   * use the get methods to retrieve information from this interface.
   * @param batch_id a string identifying this batch
   * @param doc_operations a list of the operations making up this update
   */
  InternalPartialUpdateBatch(String batch_id, ArrayList doc_operations)
  {
    // The list is stored by reference, not copied, so later changes the caller makes to it also
    // change this batch.
    this.batch_id = batch_id;
    this.doc_operations = doc_operations;
  }

  InternalPartialUpdateBatch(String batch_id)
  {
    this.batch_id = batch_id;
    this.doc_operations = new ArrayList();
  }

  /**
   * Expects the stream to sit just past this message's type code, which Packer or an enclosing
   * reader has already consumed.
   */
  InternalPartialUpdateBatch(DataInputStream in) throws IOException
  {
    readObject(in);
  }

  /**
   * Returns the batch_id.
   */
  public String getBatchId()
  {
    return batch_id;
  }

  /**
   * Sets the batch_id.
   */
  public void setBatchId(String v)
  {
      batch_id = v;
  }

  /**
   * Returns the doc_operations.
   */
  public ArrayList getDocOperations()
  {
    // Returns the live list, so callers that modify it modify this batch.
    return doc_operations;
  }

  /**
   * Adds an element to the doc_operations.
   */
  public void addToDocOperations(IInternalPartialUpdate tmp)
  {
    doc_operations.add(tmp);
  }

  /**
   * Sets the doc_operations.
   */
  public void setDocOperations(ArrayList c)
  {
      doc_operations = c;
  }
  /**
   * Reads an int length prefix followed by that many bytes and decodes them with ISO-8859-1,
   * as writeBytes wrote them. A negative length is rejected, and a zero length gives an empty string.
   */
  private static String readString(DataInputStream in) throws IOException
  {
    int bytes = in.readInt();
    if (bytes < 0)
    {
      throw new IOException("Invalid string length: " + bytes);
    }
    // Bytes are read in chunks of at most 8192, so a large declared length does not allocate its
    // whole buffer before any data arrives. For example, a length of 20000 takes at least three
    // reads: 8192, 8192 and 3616.
    int chunkSize = Math.min(bytes, 8192);
    ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = bytes;
    while (remaining > 0)
    {
      // read may return fewer bytes than requested, so the loop runs until the declared count is
      // reached or the stream ends.
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0)
      {
        throw new EOFException();
      }
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return new String(buf.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
  }

  /**
   * The read order (batch id, element count, then each element) must match the order writeObject
   * writes.
   */
  private void readObject(DataInputStream in) throws IOException
  {
    this.batch_id = readString(in);
    // A negative count is rejected, and zero leaves an empty list.
    int num  = in.readInt();
    if (num < 0)
    {
      throw new IOException("Invalid element count: " + num);
    }
    this.doc_operations = new ArrayList();
    for (int j=0; j<num; j++)
    {
      // Each element carries its own leading type code, written by that element's writeObject.
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());
      IInternalPartialUpdate entity = null;
      if (type == DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE)
      {
        entity = new InternalPartialUpdate(in);
      }
      doc_operations.add(entity);
    }
  }
  public void writeObject(DataOutputStream out) throws IOException
  {
    // The type code comes first so a reader can choose the class before calling its stream
    // constructor.
    out.writeInt(DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE_BATCH.getCode());
    // The prefix is the char count, and writeBytes writes one byte per char, so "b1" is written as
    // 2, 0x62, 0x31.
    out.writeInt(this.batch_id.length());
    out.writeBytes(this.batch_id);
    out.writeInt(this.doc_operations.size());
    Iterator iter = this.doc_operations.iterator();
    while (iter.hasNext())
    {
      IInternalPartialUpdate entity = (IInternalPartialUpdate)iter.next();
      entity.writeObject(out);
    }
  }
  
  public void accept(IDocumentmessagesVisitor v)
  {
    v.visit(this);
    v.collectionStart("doc_operations");
    Iterator iter = doc_operations.iterator();
    while (iter.hasNext())
    {
      ((IInternalPartialUpdate)iter.next()).accept(v);
    }
    v.exit(this);
  }
  
  public void toXML(OutputStream os)
  {
    toXML(os, 0, "");
  }

  public void toXML(OutputStream os, int indent, String name)
  {
    StringBuffer i = new StringBuffer(indent);
    for (int j = 0; j < indent; j++) i.append(" ");
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if (name.equals(""))
    {
      out.print("<internal_partial_update_batch>\n");
    }
    else
    {
      out.print("<internal_partial_update_batch name=\"");
      out.print(name);
      out.print("\">\n");
    }
    out.print(i);
    out.print("  <string name=\"batch_id\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(this.batch_id)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <internal_partial_updateCollection name=\"doc_operations\">\n");
    // Each child's toXML opens its own PrintWriter on the same stream. Flushing here keeps this
    // writer's buffered text ahead of the children's output.
    out.flush();
    Iterator iterator = doc_operations.iterator();
    while (iterator.hasNext()) {
        InternalPartialUpdate next = (InternalPartialUpdate) iterator.next();
        next.toXML(os, indent+4, "");
    }
    out.print(i);
    out.print("  </internal_partial_updateCollection>\n");
    out.print(i.toString());
    out.print("</internal_partial_update_batch>\n");
    out.flush();
  }
  
  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE_BATCH.getCode();
  }
  // %EXCLUDE_IN_DOCUMENTATION_END%
}
