/*
 * Holds a named byte array field and moves it between a binary stream and XML. The stream
 * constructor runs the DbField constructor to read the name, then reads the value length and
 * bytes. writeObject emits the type code, the name and the value in that same order, so a reader
 * must consume the type code before calling the stream constructor.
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

class DbBytearrayfield extends DbField implements IDbBytearrayfield
{
    protected byte[] value;

    DbBytearrayfield(String name,byte[] value)
    {
      super(name);
      this.value = value;
    }

    DbBytearrayfield(DataInputStream in) throws IOException
    {
      super(in);
      readObject(in);
    }

    public byte[] getValue() {
      return value;
    }

    public void setValue(byte[] v) {
      value = v;
    }

    private void readObject(DataInputStream in) throws IOException
    {
      int size = in.readInt();
      value = readBytes(in, size);

    }

    /**
     * Reads exactly size bytes in pieces of at most 8192, so the buffer grows only as bytes arrive
     * and is not allocated from the stated length; for example 20000 arrives as 8192, 8192 and
     * 3616, and 0 returns an empty array.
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
        // A stream that ends before size bytes arrive fails here instead of returning a short
        // array.
        if (n < 0)
          throw new EOFException();
        buf.write(chunk, 0, n);
        remaining -= n;
      }
      return buf.toByteArray();
    }

    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_BYTEARRAYFIELD.getCode());
      out.writeInt(name.length());
      out.writeBytes(name);
      out.writeInt(value.length);
      out.write(value);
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
            out.print("<db_bytearrayfield>\n");
        } else {
            out.print("<db_bytearrayfield name=\"");
            out.print(name);
            out.print("\">\n");
        }

        out.print(i);
        out.print("  <string name=\"name\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <bytearray name=\"value\" value=\"");
        // The raw bytes are written as Base64, so any binary content stays valid attribute text.
        out.print(java.util.Base64.getEncoder().encodeToString(this.value));
        out.print("\"/>\n");

        out.print(i.toString());
        out.print("</db_bytearrayfield>\n");
        // Flushes the PrintWriter so its text reaches os before the caller writes more; os itself
        // is left open.
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_BYTEARRAYFIELD.getCode();
    }
}
