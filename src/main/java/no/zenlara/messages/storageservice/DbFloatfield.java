/*
 * Holds a named float field. On the stream the name comes first, then the value as four big-endian
 * IEEE 754 bytes written by DataOutputStream. The stream constructor reads the name through
 * DbField and then the float, which matches the order writeObject uses after the type code.
 */
package no.zenlara.messages.storageservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class DbFloatfield extends DbField implements IDbFloatfield
{
    protected float value;

    DbFloatfield(String name,float value)
    {
      super(name);
      this.value = value;
    }

    DbFloatfield(DataInputStream in) throws IOException
    {
      super(in);
      readObject(in);
    }

    public float getValue() {
      return value;
    }

    public void setValue(float v) {
      value = v;
    }

    private void readObject(DataInputStream in) throws IOException
    {

      // There is no length prefix: a float always takes four bytes, so the next field begins right
      // after it.
      value = in.readFloat();

    }

    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_FLOATFIELD.getCode());
      out.writeInt(name.length());
      out.writeBytes(name);
      out.writeFloat(value);
    }

    public void accept(IStorageserviceVisitor v)
    {
      v.visit(this);
      v.exit(this);
    }
    public void toXML(OutputStream os)
    {
      toXML(os,0,"");
    }
    public void toXML(OutputStream os, int indent, String name)
    {
        StringBuffer i = new StringBuffer(indent);
        for (int j=0;j<indent;j++)
            i.append(" ");

        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals("")) {
            out.print("<db_floatfield>\n");
        } else {
            out.print("<db_floatfield name=\"");
            out.print(name);
            out.print("\">\n");
        }

        out.print(i);
        out.print("  <string name=\"name\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <float name=\"value\" value=\"");
        // PrintWriter prints the float as String.valueOf would, for example 1.5 as 1.5 and ten
        // billion as 1.0E10.
        out.print(this.value);
        out.print("\"/>\n");

        out.print(i.toString());
        out.print("</db_floatfield>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_FLOATFIELD.getCode();
    }
}
