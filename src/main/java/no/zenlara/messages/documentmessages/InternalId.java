/*
 * Pairs an id with a collection id, both plain strings, and carries them through a binary stream,
 * a visitor, and XML. Each string goes on the wire as an int length and then one byte per char, id
 * first. readObject reads them back in the same order through the bounded readBytes helper.
 */
package no.zenlara.messages.documentmessages;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import no.zenlara.util.XMLUtil;

class InternalId implements IInternalId {
    protected String id;
    protected String collection_id;


    //constructor
    InternalId(String id, String collection_id) {
        this.id = id;
        this.collection_id = collection_id;
    }

    //from DataInputStream
    InternalId(DataInputStream in) throws IOException {
        readObject(in);
    }

    //accessors
    public String getId(){ return this.id; }
    public void setId(String v){ this.id=v; }
    public String getCollectionId(){ return this.collection_id; }
    public void setCollectionId(String v){ this.collection_id=v; }

    //deserialize
    private void readObject(DataInputStream in) throws IOException {
        int bytes=in.readInt();
        // A negative length throws, and a zero length gives an empty string.
        byte[] buffer=readBytes(in, bytes);
        // Bytes become a String via ISO-8859-1, as writeBytes wrote them.
        this.id=new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
        bytes=in.readInt();
        byte[] buffer1=readBytes(in, bytes);
        this.collection_id=new String(buffer1, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        if (length<0) throw new IOException("Negative length: "+length);
        // Reading in chunks of at most 8192 bytes means a declared length larger than the data
        // only allocates as bytes actually arrive; a stream that runs dry throws EOFException.
        byte[] chunk=new byte[Math.min(length, 8192)];
        ByteArrayOutputStream result=new ByteArrayOutputStream(chunk.length);
        int remaining=length;
        while (remaining>0) {
            int n=in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n<0) throw new EOFException();
            result.write(chunk, 0, n);
            remaining-=n;
        }
        return result.toByteArray();
    }

    //serialize
    public void writeObject(DataOutputStream out) throws IOException {
        // Layout: type code, id length, id bytes, collection length, collection bytes; id "ab" in
        // collection "c" gives the code, 2, 'a', 'b', 1, 'c'.
        out.writeInt(DocumentmessagesMsgdefs.INTERNAL_ID.getCode());
        out.writeInt(this.id.length());
        // writeBytes writes the low byte of each char, and the ISO-8859-1 decode in readObject
        // turns that byte back into the same char for values up to U+00FF.
        out.writeBytes(this.id);
        out.writeInt(this.collection_id.length());
        out.writeBytes(this.collection_id);
    }

    //visit
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        v.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os,0,"");
    }

    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i=new StringBuffer(indent);
        for (int j=0; j<indent; j++)i.append(" ");
        PrintWriter out=new PrintWriter(os);
        out.print(i.toString());
        if (name.equals(""))out.print("<internal_id>\n");
         else{
            out.print("<internal_id name=\"");
            out.print(name);
            out.print("\">\n");
        }
        out.print(i);
        out.print("  <string name=\"id\" value=\"");
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.id)));
        out.print("\"/>\n");
        out.print(i);
        out.print("  <string name=\"collection_id\" value=\"");
        // A null collection id prints as "null" because of String.valueOf.
        out.print(XMLUtil.entitySubstitute(String.valueOf(this.collection_id)));
        out.print("\"/>\n");
        out.print(i.toString());
        out.print("</internal_id>\n");
        out.flush();
    }

    public int getMsgCode() {
    return DocumentmessagesMsgdefs.INTERNAL_ID.getCode();}
 }
