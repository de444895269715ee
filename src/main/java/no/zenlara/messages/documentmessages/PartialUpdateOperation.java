/*
 * Base partial-update operation with no fields of its own. On a stream it is only its int type
 * code. RemoveNodes extends it, calls super(in) from its stream constructor and overrides
 * writeObject, accept and toXML.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

// %EXCLUDE_IN_DOCUMENTATION_START%

/**
 * An internal class for messages in the documentmessages library
 */
class PartialUpdateOperation implements IPartialUpdateOperation
// %EXCLUDE_IN_DOCUMENTATION_END%
{
  // %EXCLUDE_IN_DOCUMENTATION_START%
  PartialUpdateOperation()
  {
  }

  PartialUpdateOperation(DataInputStream in) throws IOException
  {
    readObject(in);
  }

  /**
   * Reads nothing, since the caller consumes the type code and the class holds no data. Subclasses
   * then read their own fields after super(in) returns.
   */
  private void readObject(DataInputStream in) throws IOException
  {
  }

  /**
   * The whole serialised form is this one code, matching the empty readObject.
   */
  public void writeObject(DataOutputStream out) throws IOException
  {
    out.writeInt(DocumentmessagesMsgdefs.PARTIAL_UPDATE_OPERATION.getCode());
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

  public void toXML(OutputStream os, int indent, String name)
  {
    StringBuffer i = new StringBuffer(indent);
    for (int j = 0; j < indent; j++) i.append(" ");
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if (name.equals(""))
    {
      out.print("<partial_update_operation>\n");
    }
    else
    {
      out.print("<partial_update_operation name=\"");
      out.print(name);
      out.print("\">\n");
    }
    out.print(i.toString());
    out.print("</partial_update_operation>\n");
    out.flush();
  }
  
  public int getMsgCode()
  {
    return DocumentmessagesMsgdefs.PARTIAL_UPDATE_OPERATION.getCode();
  }
  // %EXCLUDE_IN_DOCUMENTATION_END%
}
