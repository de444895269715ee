/*
 * Holds one string key and carries it to and from a binary stream, a visitor and indented XML. On
 * the stream it is an int type code, an int length, then the key's bytes. The stream constructor
 * expects the caller to have read the type code already, as the Packer unpack methods do, so it
 * reads only the length and the bytes.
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

// %EXCLUDE_IN_DOCUMENTATION_START%

class KeyValuePair implements IKeyValuePair
// %EXCLUDE_IN_DOCUMENTATION_END%
{
  // %EXCLUDE_IN_DOCUMENTATION_START%
  protected String key;
  
  /**
   * IKeyValuePair represents a key-value pair for update.
   * @param key the key
   */
  KeyValuePair(String key)
  {
    this.key = key;
  }

  KeyValuePair(DataInputStream in) throws IOException
  {
    readObject(in);
  }

  public String getKey()
  {
    return key;
  }

  public void setKey(String v)
  {
      key = v;
  }

  /**
   * Reads in chunks of at most 8192 bytes because read may return fewer than asked. A 10000-byte
   * key takes one read of up to 8192 and further reads for the remaining 1808. A stream that ends
   * early throws EOFException.
   */
  private static String readString(DataInputStream in) throws IOException
  {
    int bytes = in.readInt();
    if (bytes < 0)
    {
      throw new IOException("Invalid string length: " + bytes);
    }
    int chunkSize = Math.min(bytes, 8192);
    ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = bytes;
    while (remaining > 0)
    {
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

  private void readObject(DataInputStream in) throws IOException
  {
    this.key = readString(in);
  }
  public void writeObject(DataOutputStream out) throws IOException
  {
    out.writeInt(DocumentmessagesMsgdefs.KEY_VALUE_PAIR.getCode());
    // writeBytes keeps the low eight bits of each char, so this char count equals the byte count
    // readString expects. A null key throws NullPointerException here.
    out.writeInt(this.key.length());
    out.writeBytes(this.key);
  }
  
  public void accept(IDocumentmessagesVisitor v)
  {
    v.visit(this);
    v.exit(this);
  }
  
  public void toXML(OutputStream os)
  {
    toXML(os, 0, "");
  }

  /**
   * Every line starts with indent spaces, and the key line gets two more. An empty name drops the
   * name attribute. The PrintWriter is flushed but not closed, so os stays open.
   */
  public void toXML(OutputStream os, int indent, String name)
  {
    StringBuffer i = new StringBuffer(indent);
    for (int j = 0; j < indent; j++) i.append(" ");
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if (name.equals(""))
    {
      out.print("<key_value_pair>\n");
    }
    else
    {
      out.print("<key_value_pair name=\"");
      out.print(name);
      out.print("\">\n");
    }
    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(this.key)));
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</key_value_pair>\n");
    out.flush();
  }
  
  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.KEY_VALUE_PAIR.getCode();
  }
  // %EXCLUDE_IN_DOCUMENTATION_END%
}
