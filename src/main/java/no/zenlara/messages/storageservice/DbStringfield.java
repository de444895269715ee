/*
 * Named string field message that writes itself to a binary stream, rebuilds itself from one,
 * renders as indented XML and reports itself to a storage-service visitor. writeObject emits the
 * type code, then the name length and name bytes, then the value length and value bytes, one byte
 * per char. The stream constructor lets the superclass read first, then readObject takes the
 * value.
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

class DbStringfield extends DbField implements IDbStringfield {

    protected String value;

    DbStringfield(String name, String value) {
        super(name);
        this.value = value;
    }

    DbStringfield(DataInputStream in) throws IOException {
        super(in);
        readObject(in);

    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A negative length is rejected, and bytes are copied in chunks of at most 8192, so a large
     * declared length is never allocated up front; 20000 bytes arrive as 8192, 8192 and 3616 when
     * reads fill the chunk, and 0 skips the loop and gives an empty string. A stream that ends
     * early throws EOFException.
     */
    private void readObject(DataInputStream in) throws IOException {
        int bytes = in.readInt();
        if (bytes < 0)
            throw new IOException("Invalid string length: " + bytes);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(bytes, 8192));
        byte[] chunk = new byte[Math.min(bytes, 8192)];
        int remaining = bytes;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0)
                throw new EOFException();
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        value = new String(buffer.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * The lengths are char counts, which equal the bytes written because writeBytes emits one byte
     * per char; value must be non-null here.
     */
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(StorageserviceMsgdefs.DB_STRINGFIELD.getCode());
        out.writeInt(name.length());
        out.writeBytes(name);
        out.writeInt(value.length());
        out.writeBytes(value);
    }

    /**
     * The static type of this implements IDbStringfield, so the IDbStringfield overloads run
     * instead of the IDbField ones, and nothing is visited between the two calls.
     */
    public void accept(IStorageserviceVisitor visitor) {
        visitor.visit(this);
        visitor.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os, 0, "");
    }

    /**
     * The name parameter only labels the element, while this.name is the field's own name; indent
     * 2 with an empty name starts with "  <db_stringfield>". The writer is flushed but not closed,
     * so os stays open.
     */
    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i = new StringBuffer(indent);
        for (int j = 0; j < indent; j++)
            i.append(" ");
        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());
        if (name.equals(""))
        	out.print("<db_stringfield>\n");
        else  {
        	out.print("<db_stringfield name=\"");
        	out.print(name);
        	out.print("\">\n");
        }        
        out.print(i);
        out.print("  <string name=\"name\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.name)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <string name=\"value\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(value)));
        out.print("\"/>\n");
        out.print(i.toString());
        out.print("</db_stringfield>\n");
        out.flush();
    }

    public int getMsgCode() {
    	return StorageserviceMsgdefs.DB_STRINGFIELD.getCode();
    }
}
