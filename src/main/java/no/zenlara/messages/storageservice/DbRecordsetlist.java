/*
 * Holds an ordered list of record sets and sits at the top of the nesting: list, record set,
 * record, field. Writing emits its code, the count, then each record set with its own code.
 * Reading takes the count and, for each entry, a type code followed by the DbRecordset stream
 * constructor. accept and toXML descend the same way, each level passing the visitor or the output
 * stream down to the next.
 */
package no.zenlara.messages.storageservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class DbRecordsetlist implements IDbRecordsetlist
{
    protected ArrayList recordsets;

    DbRecordsetlist(ArrayList recordsets)
    {
      this.recordsets = recordsets;
    }

    DbRecordsetlist()
    {
      recordsets = new ArrayList();
    }

    DbRecordsetlist(DataInputStream in) throws IOException
    {
      readObject(in);
    }

    public ArrayList getRecordsets() {
      return recordsets;
    }

    public void addToRecordsets(IDbRecordset tmp) {
      recordsets.add(tmp);
    }

    public void setRecordsets(ArrayList c) {
      recordsets = c;
    }

    /**
     * Expects the caller to have read the DB_RECORDSETLIST code already; a negative count throws
     * IOException and zero gives an empty list.
     */
    private void readObject(DataInputStream in) throws IOException
    {
      StorageserviceMsgdefs type;
      int num;
      num = in.readInt();
      if (num < 0)
        throw new IOException("Invalid count: " + num);
      recordsets = new ArrayList();
      for(int j=0;j<num; j++)
      {
      type = StorageserviceMsgdefs.get(in.readInt());
      IDbRecordset entity = null;
      if (type == StorageserviceMsgdefs.DB_RECORDSET)
      {
        entity = new DbRecordset(in);
      }
      recordsets.add(entity);

      }

    }

    public void writeObject(DataOutputStream out) throws IOException
    {
      out.writeInt(StorageserviceMsgdefs.DB_RECORDSETLIST.getCode());
      // The count comes before the entries so readObject knows how many record sets to read; an
      // empty list writes only the code and 0, eight bytes in all.
      out.writeInt(recordsets.size());
      Iterator iter = recordsets.iterator();
      while (iter.hasNext()) {
          IDbRecordset tmp = (IDbRecordset)iter.next();
          tmp.writeObject(out);
      }
    }

    public void accept(IStorageserviceVisitor v)
    {
      v.visit(this);
      // A visitor sees visit(list), collectionStart("recordsets"), then each record set's full
      // walk down to its fields, then exit(list).
      v.collectionStart("recordsets");
      Iterator iter = recordsets.iterator();
      while (iter.hasNext()) {
        IDbRecordset tmp = (IDbRecordset)iter.next();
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
            out.print("<db_recordsetlist>\n");
        } else {
            out.print("<db_recordsetlist name=\"");
            out.print(name);
            out.print("\">\n");
        }

        Iterator iterator;
        out.print(i);
        out.print("  <db_recordsetCollection name=\"recordsets\">\n");
        out.flush();
        iterator = recordsets.iterator();
        while (iterator.hasNext())
        {
            DbRecordset tmp = (DbRecordset)iterator.next();
            // The indent grows by 4 at each level, so for a list at 0 each record set starts at 4,
            // each record at 8 and each field at 12.
            tmp.toXML(os,(indent+4),"");

        }
        out.print(i);
        out.print("  </db_recordsetCollection>\n");

        out.print(i.toString());
        out.print("</db_recordsetlist>\n");
        out.flush();

    }
    public int getMsgCode() {
      return StorageserviceMsgdefs.DB_RECORDSETLIST.getCode();
    }
}
