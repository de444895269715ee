/*
 * Pairs a key inherited from KeyValuePair with one string value, converting the pair to and from a
 * binary stream and an XML element. writeObject emits the message code, then key and value, each
 * as an int length and that many bytes. The stream constructor runs super(in) before readObject,
 * which reads only the value.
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

class StringAttribute extends KeyValuePair implements IStringAttribute {


  protected String value;

  StringAttribute(String key,String value){
    super(key);


    this.value = value;

  }

  StringAttribute(DataInputStream in) throws IOException {
    super(in);
    readObject(in);
  }

  public String getValue(){
    return this.value;
  }


  public void setValue(String v){
    this.value = v;
  }

  /**
   * Reads exactly length bytes, looping over partial reads with chunks of at most 8192; a negative
   * length raises IOException and a stream that ends early raises EOFException.
   */
  private static byte[] readBytes(DataInputStream in, int length) throws IOException {
    if (length < 0) {
      throw new IOException("Invalid length: " + length);
    }
    ByteArrayOutputStream result = new ByteArrayOutputStream(Math.min(length, 8192));
    byte[] chunk = new byte[Math.min(length, 8192)];
    int remaining = length;
    while (remaining > 0) {
      int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) {
        throw new EOFException();
      }
      result.write(chunk, 0, n);
      remaining -= n;
    }
    return result.toByteArray();
  }

  private void readObject(DataInputStream in) throws IOException {


    int bytes = in.readInt();
    byte[] buffer = readBytes(in, bytes);
    // Decodes with ISO-8859-1, as writeBytes wrote them.
    this.value = new String(buffer, java.nio.charset.StandardCharsets.ISO_8859_1);
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.STRING_ATTRIBUTE.getCode());
    // Key then value, each as length and bytes: key "k" with value "xy" writes 1, k, 2, x, y after
    // the code, since writeBytes sends one byte per char.
    out.writeInt(this.key.length());
    out.writeBytes(this.key);
    out.writeInt(this.value.length());
    out.writeBytes(this.value);
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.exit(this);
  }
  public void toXML(OutputStream os) {
    toXML(os,0,"");
  }

  /**
   * Emits key and value as child string elements two spaces deeper; a null value prints as the
   * text null through String.valueOf.
   */
  public void toXML(OutputStream os,int indent,String name) {
    StringBuffer i = new StringBuffer(indent);
    for(int j = 0; j < indent; j++){
      i.append(" ");
    }
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if(name.equals("") == true){
      out.print("<string_attribute>\n");
    } else {
      out.print("<string_attribute name=\"");
      out.print(name);
      out.print("\">\n");
    }

    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(key)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <string name=\"value\" value=\"");
    out.print(XMLUtil.entitySubstitute(String.valueOf(value)));
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</string_attribute>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.STRING_ATTRIBUTE.getCode(); }
}
