/*
 * Stores a list of booleans under a KeyValuePair key, in binary and XML form. The list holds
 * Boolean objects: addToValue and readObject box each value and writeObject unboxes it through a
 * cast, so a list given to setValue or the constructor must hold only Boolean. super(in) runs
 * before readObject, which reads the count and then one byte per value.
 */
package no.zenlara.messages.documentmessages;

class BoolCollection extends KeyValuePair implements IBoolCollection {

  protected java.util.ArrayList value;

  BoolCollection(java.lang.String key, java.util.ArrayList value) {
    super(key);
    this.value = value;
  }

  BoolCollection(java.lang.String key) {
    super(key);
    this.value = new java.util.ArrayList();
  }

  BoolCollection(java.io.DataInputStream in) throws java.io.IOException {
    super(in);
    readObject(in);
  }

  public java.util.ArrayList getValue() {
    return value;
  }

  public void addToValue(boolean tmp) {
    value.add(new Boolean(tmp));
  }

  public void setValue(java.util.ArrayList c) {
    value = c;
  }

  private void readObject(java.io.DataInputStream in) throws java.io.IOException {
    // For value
    int num = in.readInt();
    // A negative count is rejected before any list is built, and zero yields an empty list.
    if(num < 0) {
      throw new java.io.IOException("Negative element count: " + num);
    }
    value = new java.util.ArrayList();
    for(int j = 0; j < num ; j++)
    {
      value.add(new Boolean( in.readBoolean() ));
    }
  }

  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BOOL_COLLECTION.getCode());
    // For key
    out.writeInt(key.length());
    out.writeBytes(key);
    // For value
    out.writeInt(value.size());
    for(java.util.Iterator iter = value.iterator(); iter.hasNext();) {
    out.writeBoolean( ((Boolean)iter.next()).booleanValue() );
    }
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
      out.print("<bool_collection>\n");
    }
    else {
      out.print("<bool_collection name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <string name=\"key\" value=\"");
    out.print(no.zenlara.util.XMLUtil.entitySubstitute(String.valueOf(key)));
    out.print("\"/>\n");
    out.print(i);
    out.print("  <boolCollection name=\"value\">\n");
    out.flush();
    for(java.util.Iterator iterator = value.iterator(); iterator.hasNext();  ) { 
      out.print(i);
      out.print("  <bool value=\"");
      // Boolean.toString gives true or false.
      out.print(iterator.next().toString());
      out.print("\"/>\n");
    }
    out.print(i);
    out.print("  </boolCollection>\n");
    out.print(i.toString());
    out.print("</bool_collection>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BOOL_COLLECTION.getCode();
  }

}
