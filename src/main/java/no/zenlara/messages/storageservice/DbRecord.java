/*
 * Holds an ordered list of fields of mixed types and is the unit a record set contains. On the
 * stream it writes its code and the field count, then lets each field write itself, including that
 * field's own type code. Reading takes the count, then for each entry reads a type code and passes
 * the rest of the stream to the matching field constructor.
 */
package no.zenlara.messages.storageservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class DbRecord implements IDbRecord
{
    protected ArrayList fields;

    DbRecord(ArrayList fields)
    {
      this.fields = fields;
    }

    DbRecord()
    {
      fields = new ArrayList();
    }

    DbRecord(DataInputStream in) throws IOException
    {
      readObject(in);
    }

    public ArrayList getFields() {
      return fields;
    }

    public void addToFields(IDbField tmp) {
      fields.add(tmp);
    }

    public void setFields(ArrayList c) {
      fields = c;
    }

    /**
     * Reading starts at the count, so the caller must already have consumed the record's own code,
     * as DbRecordset does.
     */
    private void readObject(DataInputStream in) throws IOException
    {
      StorageserviceMsgdefs type;
      int num;
      num = in.readInt();
      if (num < 0)
        throw new IOException("Invalid count: " + num);
      fields = new ArrayList();
      for(int j=0;j<num; j++)
      {
      // Each entry's leading code picks the constructor, which then reads that field's name and
      // value; for example a DB_INTFIELD code is followed by the name and four value bytes.
      type = StorageserviceMsgdefs.get(in.readInt());
      IDbField entity = null;
      if (type == StorageserviceMsgdefs.DB_FIELD)
      {
        entity = new DbField(in);
      }
      if (type == StorageserviceMsgdefs.DB_INTFIELD)
      {
        entity = new DbIntfield(in);
      }
      if (type == StorageserviceMsgdefs.DB_BYTEARRAYFIELD)
      {
        entity = new DbBytearrayfield(in);
      }
      if (type == StorageserviceMsgdefs.DB_STRINGFIELD)
      {
        entity = new DbStringfield(in);
      }
      if (type == StorageserviceMsgdefs.DB_DATETIMEFIELD)
      {
        entity = new DbDatetimefield(in);
      }
      if (type == StorageserviceMsgdefs.DB_FLOATFIELD)
      {
        entity = new DbFloatfield(in);
      }        
      fields.add(entity);

      }

    }

    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_RECORD.getCode());
      out.writeInt(fields.size());
      Iterator iter = fields.iterator();
      while (iter.hasNext()) {
          IDbField tmp = (IDbField)iter.next();
          // Each field writes its own type code first, which is the code readObject reads back for
          // each entry.
          tmp.writeObject(out);
      }
    }

    public void accept(IStorageserviceVisitor v)
    {
      v.visit(this);
      // A visitor sees visit(record), then collectionStart("fields"), then each field's visit and
      // exit, then exit(record).
      v.collectionStart("fields");
      Iterator iter = fields.iterator();
      while (iter.hasNext()) {
        IDbField tmp = (IDbField)iter.next();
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
            out.print("<db_record>\n");
        } else {
            out.print("<db_record name=\"");
            out.print(name);
            out.print("\">\n");
        }

        Iterator iterator;
        out.print(i);
        out.print("  <db_fieldCollection name=\"fields\">\n");
        // Flushes before the loop because each field writes to os through its own PrintWriter;
        // without this the collection tag could land after the fields.
        out.flush();
        iterator = fields.iterator();
        while (iterator.hasNext())
        {
            // The cast needs each stored field to be a DbField or a subclass of it; the subclass's
            // own toXML runs through dynamic dispatch.
            DbField tmp = (DbField)iterator.next();
            tmp.toXML(os,(indent+4),"");

        }
        out.print(i);
        out.print("  </db_fieldCollection>\n");

        out.print(i.toString());
        out.print("</db_record>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_RECORD.getCode();
    }
}
