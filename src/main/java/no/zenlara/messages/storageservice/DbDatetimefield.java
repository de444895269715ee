/*
 * Holds a named field whose value is a string. On the stream the type code comes first, then the
 * name, then the value as an int length followed by one byte per character. Reading follows the
 * same order: the DbField constructor takes the name and readObject takes the value. toXML prints
 * both, entity-escaped, inside a db_datetimefield element.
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

class DbDatetimefield extends DbField implements IDbDatetimefield
{
    protected String value;

    DbDatetimefield(String name,String value)
    {
      super(name);
      this.value = value;
    }

    DbDatetimefield(DataInputStream in) throws IOException
    {
      super(in);
      readObject(in);
    }

    public String getValue() {
      return value;
    }

    public void setValue(String v) {
      value = v;
    }

    private void readObject(DataInputStream in) throws IOException
    {
      int bytes;

      bytes = in.readInt();
      byte[] buffer = readBytes(in, bytes);
      // Bytes become characters using ISO-8859-1, as writeBytes wrote them.
      value = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);

    }

    /**
     * Same chunked reader as the other field classes: a negative length fails with IOException,
     * and a stream that ends too early fails with EOFException.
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

    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_DATETIMEFIELD.getCode());
      out.writeInt(name.length());
      out.writeBytes(name);
      // The length counts characters and writeBytes writes the low byte of each one, so the value
      // round-trips only for characters up to U+00FF.
      out.writeInt(value.length());
      out.writeBytes(value);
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
     * The name parameter labels the element and shadows the field, while this.name is the field
     * name printed inside; with an indent of 2 the element starts at two spaces and its children
     * at four.
     */
    public void toXML(OutputStream os, int indent, String name)
    {
        StringBuffer i = new StringBuffer(indent);
        for (int j=0;j<indent;j++)
            i.append(" ");

        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals("")) {
            out.print("<db_datetimefield>\n");
        } else {
            out.print("<db_datetimefield name=\"");
            out.print(name);
            out.print("\">\n");
        }

        out.print(i);
        out.print("  <string name=\"name\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <string name=\"value\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.value)));
        out.print("\"/>\n");

        out.print(i.toString());
        out.print("</db_datetimefield>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_DATETIMEFIELD.getCode();
    }
}
