/*
 * Stores one boolean under a KeyValuePair key and writes it as binary or XML. super(in) runs
 * before readObject, which reads only the boolean that writeObject places after the code and the
 * key.
 */
package no.zenlara.messages.documentmessages;

class BoolAttribute extends KeyValuePair implements IBoolAttribute {

  protected boolean value;

  BoolAttribute(java.lang.String key, boolean value) {
    super(key);
    this.value = value;
  }

  BoolAttribute(java.io.DataInputStream in) throws java.io.IOException {
    super(in);
    readObject(in);
  }

  public boolean getValue() {
    return value;
  }

  public void setValue(boolean v) {
    value = v;
  }

  private void readObject(java.io.DataInputStream in) throws java.io.IOException {
    // For value
    value = in.readBoolean();
  }

  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BOOL_ATTRIBUTE.getCode());
    // For key
    out.writeInt(key.length());
    out.writeBytes(key);
    // For value
    out.writeBoolean(value);
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.exit(this);

  }

  public void toXML(java.io.OutputStream os) {
    toXML(os,0, "");
  }

  public void toXML(java.io.OutputStream os, int indent, String name) {
    StringBuffer i = new StringBuffer(indent);
    for(int j = 0; j < indent; j++) {
      i.append(" ");
    }
    java.io.PrintWriter out = new java.io.PrintWriter(os);
    out.print(i.toString());
    if(name.equals("")) {
      out.print("<bool_attribute>\n");
    }
    else {
      out.print("<bool_attribute name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(no.zenlara.util.XMLUtil.entitySubstitute(String.valueOf(key)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <bool name=\"value\" value=\"");
    // This prints the literal true or false.
    out.print(value);
    out.print("\"/>\n");
    out.print(i.toString());
    out.print("</bool_attribute>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BOOL_ATTRIBUTE.getCode();
  }

}
