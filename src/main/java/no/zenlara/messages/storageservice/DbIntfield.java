/*
 * Holds a named int field, read and written in the same order as the other field types: type code,
 * name length and bytes, then the value. The value takes four big-endian bytes with no length
 * prefix, and toXML prints it as a decimal number under an int element.
 */
package no.zenlara.messages.storageservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class DbIntfield extends DbField implements IDbIntfield
{
    protected int value;

    DbIntfield(String name,int value)
    {
      super(name);
      this.value = value;
    }

    DbIntfield(DataInputStream in) throws IOException
    {
      super(in);
      readObject(in);
    }

    public int getValue() {
      return value;
    }

    public void setValue(int v) {
      value = v;
    }

    private void readObject(DataInputStream in) throws IOException
    {
      // Four fixed bytes; for example the bytes 00 00 01 2C read back as 300.
      value = in.readInt();

    }

    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_INTFIELD.getCode());
      out.writeInt(name.length());
      out.writeBytes(name);
      out.writeInt(value);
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
    /**
     * DbRecord passes its own indent plus 4, so under a record at 0 this element starts at column
     * 4, two past the collection tag, and its inner lines start at 6.
     */
    public void toXML(OutputStream os, int indent, String name)
    {
        StringBuffer i = new StringBuffer(indent);
        for (int j=0;j<indent;j++)
            i.append(" ");

        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals("")) {
            out.print("<db_intfield>\n");
        } else {
            out.print("<db_intfield name=\"");
            out.print(name);
            out.print("\">\n");
        }

        out.print(i);
        out.print("  <string name=\"name\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <int name=\"value\" value=\"");
        out.print(this.value);
        out.print("\"/>\n");

        out.print(i.toString());
        out.print("</db_intfield>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_INTFIELD.getCode();
    }
}
