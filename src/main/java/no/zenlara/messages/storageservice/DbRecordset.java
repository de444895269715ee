/*
 * Holds a string key and an ordered list of records. Its stream form is the DB_RECORDSET code, the
 * key as a length plus one byte per character, the record count, then each record written by
 * DbRecord with its own code. The stream constructor reads from the key onward, so a caller such
 * as DbRecordsetlist consumes the code first. toXML prints the escaped key and then each record
 * four spaces deeper.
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

class DbRecordset implements IDbRecordset
{
    protected String key;
    protected ArrayList records;

    DbRecordset(String key,ArrayList records)
    {
      this.key = key;
      this.records = records;
    }

    DbRecordset(String key)
    {
      this.key = key;
      records = new ArrayList();
    }

    DbRecordset(DataInputStream in) throws IOException
    {
      readObject(in);
    }

    public String getKey() {
      return key;
    }

    public void setKey(String v) {
      key = v;
    }

    public ArrayList getRecords() {
      return records;
    }

    public void addToRecords(IDbRecord tmp) {
      records.add(tmp);
    }

    public void setRecords(ArrayList c) {
      records = c;
    }

    private void readObject(DataInputStream in) throws IOException
    {
      int bytes;StorageserviceMsgdefs type;
      int num;

      bytes = in.readInt();
      byte[] buffer = readBytes(in, bytes);
      key = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
      // Example: key ab holding one record with no fields is written as a 4-byte code, a 4-byte
      // key length of 2, 2 key bytes, a 4-byte count of 1, then the record's 4-byte code and
      // 4-byte field count of 0, 22 bytes in all; this method reads the last 18 after the code.
      num = in.readInt();
      if (num < 0)
        throw new IOException("Invalid count: " + num);
      records = new ArrayList();
      for(int j=0;j<num; j++)
      {
      // Each entry begins with its own type code, and a DB_RECORD code passes the rest of the
      // entry to the DbRecord stream constructor.
      type = StorageserviceMsgdefs.get(in.readInt());
      IDbRecord entity = null;
      if (type == StorageserviceMsgdefs.DB_RECORD)
      {
        entity = new DbRecord(in);
      }
      records.add(entity);

      }

    }

    /**
     * Same chunked reader as the field classes; at most 8192 bytes are allocated before data
     * arrives.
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
      out.writeInt(StorageserviceMsgdefs.DB_RECORDSET.getCode());
      // The length counts characters and one byte is written per character, matching readObject's
      // ISO-8859-1 decoding for characters up to U+00FF.
      out.writeInt(key.length());
      out.writeBytes(key);
      out.writeInt(records.size());
      Iterator iter = records.iterator();
      while (iter.hasNext()) {
          IDbRecord tmp = (IDbRecord)iter.next();
          tmp.writeObject(out);
      }
    }

    public void accept(IStorageserviceVisitor v)
    {
      // Records are visited in list order between visit and exit, after
      // collectionStart("records").
      v.visit(this);
      v.collectionStart("records");
      Iterator iter = records.iterator();
      while (iter.hasNext()) {
        IDbRecord tmp = (IDbRecord)iter.next();
        tmp.accept(v);
      }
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
            out.print("<db_recordset>\n");
        } else {
            out.print("<db_recordset name=\"");
            out.print(name);
            out.print("\">\n");
        }

        Iterator iterator;

        out.print(i);
        out.print("  <string name=\"key\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(key)));
        out.print("\"/>\n");

        out.print(i);
        out.print("  <db_recordCollection name=\"records\">\n");
        // Flushed because the records then write straight to os through their own writers; this
        // keeps the collection tag ahead of them.
        out.flush();
        iterator = records.iterator();
        while (iterator.hasNext())
        {
            DbRecord tmp = (DbRecord)iterator.next();
            tmp.toXML(os,(indent+4),"");

        }
        out.print(i);
        out.print("  </db_recordCollection>\n");

        out.print(i.toString());
        out.print("</db_recordset>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_RECORDSET.getCode();
    }
}
