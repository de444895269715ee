/*
 * Base of the field types: it holds only a name and sets the layout every field begins with, an
 * int length followed by one byte per character. Subclasses call the stream constructor first, so
 * the name is consumed before their own value. Each class's readObject is private, so this
 * constructor runs DbField's version and never a subclass's.
 */
package no.zenlara.messages.storageservice;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class DbField implements IDbField
{
    protected String name;

    DbField(String name)
    {
      this.name = name;
    }

    DbField(DataInputStream in) throws IOException
    {
      readObject(in);
    }

    public String getName() {
      return name;
    }

    public void setName(String v) {
      name = v;
    }

    private void readObject(DataInputStream in) throws IOException
    {
      int bytes;

      bytes = in.readInt();
      byte[] buffer = readBytes(in, bytes);
      name = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);

    }

    /**
     * Reads size bytes in pieces of at most 8192 until done; zero yields an empty array, so an
     * empty name reads back as the empty string.
     */
    private static byte[] readBytes(DataInputStream in, int size) throws IOException
    {
      if (size < 0)
        throw new IOException("Invalid length: " + size);
      byte[] chunk = new byte[Math.min(size, 8192)];
      ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
      int remaining = size;
      while (remaining > 0) {
        int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
        if (n < 0)
          throw new EOFException();
        buf.write(chunk, 0, n);
        remaining -= n;
      }
      return buf.toByteArray();
    }

    /**
     * Writes the DB_FIELD code itself, which a record reader consumes before it calls the stream
     * constructor; subclasses do not call this method and write their own code and the name
     * instead.
     */
    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_FIELD.getCode());
      out.writeInt(name.length());
      out.writeBytes(name);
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
            out.print("<db_field>\n");
        } else {
            out.print("<db_field name=\"");
            out.print(name);
            out.print("\">\n");
        }

        out.print(i);
        out.print("  <string name=\"name\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
        out.print("\"/>\n");

        out.print(i.toString());
        out.print("</db_field>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_FIELD.getCode();
    }
}
