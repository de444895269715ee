/*
 * Holds one string attribute as a partial update operation and serializes it as STRING_REPLACE's
 * code followed by the attribute's own code, key and value. The stream constructor lets
 * PartialUpdateOperation read first, then readObject picks up the nested attribute; accept and
 * toXML hand off to it.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class StringReplace extends PartialUpdateOperation implements IStringReplace {


  protected IStringAttribute key_value;


  StringReplace(IStringAttribute key_value){
    super();


    this.key_value = key_value;

  }
  StringReplace(DataInputStream in) throws IOException {
    super(in);
    readObject(in);
  }

  public IStringAttribute getKeyValue(){
    return this.key_value;
  }


  public void setKeyValue(IStringAttribute v){
    this.key_value = v;
  }

  private void readObject(DataInputStream in) throws IOException {


    // The nested code decides decoding: STRING_ATTRIBUTE builds a StringAttribute from the stream,
    // while any other code sets key_value to null and reads nothing more.
    DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());
    IStringAttribute entity = null;
    if (type == DocumentmessagesMsgdefs.STRING_ATTRIBUTE) {
      entity = new StringAttribute(in);
    } 
    this.key_value = entity;
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.STRING_REPLACE.getCode());


    this.key_value.writeObject(out);
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    if (key_value != null) key_value.accept(v);
    v.exit(this);
  }
  public void toXML(OutputStream os) {
    toXML(os,0,"");
  }

  public void toXML(OutputStream os,int indent,String name) {
    StringBuffer i = new StringBuffer(indent);
    for(int j = 0; j < indent; j++){
      i.append(" ");
    }
    PrintWriter out = new PrintWriter(os);
    out.print(i.toString());
    if(name.equals("") == true){
      out.print("<string_replace>\n");
    } else {
      out.print("<string_replace name=\"");
      out.print(name);
      out.print("\">\n");
    }
    // Flush needed because the attribute writes through its own PrintWriter on os, nesting at
    // indent plus four as key_value.
    out.flush();

    key_value.toXML(os,indent + 4,"key_value");
    out.print(i.toString());
    out.print("</string_replace>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.STRING_REPLACE.getCode(); }
}
