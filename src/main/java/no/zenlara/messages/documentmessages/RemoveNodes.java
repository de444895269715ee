/*
 * Holds a node selection string for a remove-nodes operation. It serialises as the REMOVE_NODES
 * code, an int length and the selection's bytes. It reads back through the subclass stream
 * constructor once the caller has taken the code, and it renders as a visitor leaf or as XML.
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

class RemoveNodes extends PartialUpdateOperation implements IRemoveNodes
// %EXCLUDE_IN_DOCUMENTATION_END%
{
  // %EXCLUDE_IN_DOCUMENTATION_START%
  protected String node_selection;
  
  /**
   * IRemoveNodes represents the remove_nodes attribute in an update message.
   * @param node_selection The node selection
   */
  RemoveNodes(String node_selection)
  {
    super();
    this.node_selection = node_selection;
  }

  /**
   * super(in) reads nothing, so the stream is still positioned at the length prefix when
   * readObject runs.
   */
  RemoveNodes(DataInputStream in) throws IOException
  {
    super(in);
    readObject(in);
  }

  public String getNodeSelection()
  {
    return node_selection;
  }

  public void setNodeSelection(String v)
  {
      node_selection = v;
  }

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
    this.node_selection = readString(in);
  }
  public void writeObject(DataOutputStream out) throws IOException
  {
    // Writes only this class's code, not the parent's, because the parent writeObject is not
    // called. Length is in chars, which equals bytes since writeBytes keeps one byte per char.
    out.writeInt(DocumentmessagesMsgdefs.REMOVE_NODES.getCode());
    out.writeInt(this.node_selection.length());
    out.writeBytes(this.node_selection);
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
   * With indent 4 and an empty name, this prints "    <remove_nodes>", then the selection line
   * indented six spaces, then "    </remove_nodes>". A null selection prints as "null".
   */
  public void toXML(OutputStream os, int indent, String name)
  {
    StringBuffer i = new StringBuffer(indent);
    for (int j = 0; j < indent; j++) i.append(" ");
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if (name.equals(""))
    {
      out.print("<remove_nodes>\n");
    }
    else
    {
      out.print("<remove_nodes name=\"");
      out.print(name);
      out.print("\">\n");
    }
    out.print(i);
    out.print("  <string name=\"node_selection\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(this.node_selection)));
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</remove_nodes>\n");
    out.flush();
  }
  
  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.REMOVE_NODES.getCode();
  }
  // %EXCLUDE_IN_DOCUMENTATION_END%
}
