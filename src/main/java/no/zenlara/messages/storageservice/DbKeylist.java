/*
 * Holds an ordered list of string keys and moves it between a binary stream and XML. The stream
 * form is the type code, the key count, then each key as an int length followed by one byte per
 * character. The stream constructor reads from the count onward, so the caller must already have
 * consumed the code. toXML wraps the keys in a stringCollection element and entity-escapes each
 * one.
 */
package no.zenlara.messages.storageservice;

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

class DbKeylist implements IDbKeylist
{
    /**
     * Raw list that must hold only Strings, because writeObject casts each element to String.
     */
    protected ArrayList keys;

    DbKeylist(ArrayList keys)
    {
      this.keys = keys;
    }

    DbKeylist()
    {
      keys = new ArrayList();
    }

    DbKeylist(DataInputStream in) throws IOException
    {
      readObject(in);
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show up in later writes.
     */
    public ArrayList getKeys() {
      return keys;
    }

    /**
     * Appends at the end, so the stream order and the XML order both follow insertion order.
     */
    public void addToKeys(String tmp) {
      keys.add(tmp);
    }

    public void setKeys(ArrayList c) {
      keys = c;
    }

    private void readObject(DataInputStream in) throws IOException
    {
      int num,bytes;
      num = in.readInt();
      // A negative count fails here; zero gives an empty list and reads nothing more.
      if (num < 0)
        throw new IOException("Invalid count: " + num);
      keys = new ArrayList();
      for(int j=0;j<num; j++)
      {

      bytes = in.readInt();
      byte[] buffer = readBytes(in, bytes);
      keys.add(new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1));

      }

    }

    /**
     * Reads in chunks, so a large stated length allocates at most 8192 bytes up front; a stream
     * that ends too early throws EOFException.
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
      out.writeInt(StorageserviceMsgdefs.DB_KEYLIST.getCode());
      out.writeInt(keys.size());
      Iterator iter = keys.iterator();
      while (iter.hasNext()) {
          // Example: the keys a and bc are written as count 2, then length 1 and a, then length 2
          // followed by b and c.
          String tmp = (String)iter.next();
          out.writeInt(tmp.length());
          out.writeBytes(tmp);
      }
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
            out.print("<db_keylist>\n");
        } else {
            out.print("<db_keylist name=\"");
            out.print(name);
            out.print("\">\n");
        }

        Iterator iterator;

        out.print(i);
        out.print("  <stringCollection name=\"keys\">\n");
        out.flush();
        iterator = keys.iterator();
        while (iterator.hasNext())
        {
            out.print(i);
            out.print("  <string value=\"");
            out.print( XMLUtil.entitySubstitute(iterator.next().toString()) );
            out.print("\"/>\n");

        }
        out.print(i);
        out.print("  </stringCollection>\n");

        out.print(i.toString());
        out.print("</db_keylist>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_KEYLIST.getCode();
    }
}
