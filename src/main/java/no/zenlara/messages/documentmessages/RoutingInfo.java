/*
 * Holds an ordered list of document routing entries and moves it between a binary stream, an XML
 * text form and a visitor walk. writeObject emits this type's message code, the entry count and
 * then each entry, which writes its own code before its fields. The stream constructor expects the
 * caller to have already consumed this type's code, and it rebuilds the list by reading one code
 * per entry. accept and toXML walk the same list in order.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class RoutingInfo implements IRoutingInfo {

  /**
   * Raw list; the list constructor, getDocuments and setDocuments hand over this same list object
   * rather than a copy, so changes through either side are shared.
   */
  protected ArrayList documents;

  RoutingInfo(ArrayList documents){
    this.documents = documents;
  }
  RoutingInfo(){
    this.documents = new ArrayList();
  }
  RoutingInfo(DataInputStream in) throws IOException {
    readObject(in);
  }

  public ArrayList getDocuments(){
    return this.documents;
  }
  public void addToDocuments(IDocumentRoutingInfo tmp){
    this.documents.add(tmp);
  }
  public void setDocuments(ArrayList c){
    this.documents = c;
  }

  private void readObject(DataInputStream in) throws IOException {

    int num = in.readInt();
    if (num < 0) {
      throw new IOException("Invalid element count: " + num);
    }
    this.documents = new ArrayList();
    // Each entry starts with its own message code; any code other than DOCUMENT_ROUTING_INFO adds
    // null in that slot and reads nothing more for it.
    for (int j = 0; j < num; j++) {
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());

      IDocumentRoutingInfo entity = null;
      if (type == DocumentmessagesMsgdefs.DOCUMENT_ROUTING_INFO) {
        entity = new DocumentRoutingInfo(in);
      } 
      this.documents.add(entity);

    }
  }
  public void writeObject(DataOutputStream out) throws IOException {
    out.writeInt(DocumentmessagesMsgdefs.ROUTING_INFO.getCode());

    out.writeInt(this.documents.size());
    Iterator iter = this.documents.iterator();
    while (iter.hasNext()) {
      ((IDocumentRoutingInfo)iter.next()).writeObject(out);
    }
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    v.collectionStart("documents");
    Iterator iter = this.documents.iterator();
    while (iter.hasNext()) {
      ((IDocumentRoutingInfo)iter.next()).accept(v);
    }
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
      out.print("<routing_info>\n");
    } else {
      out.print("<routing_info name=\"");
      out.print(name);
      out.print("\">\n");
    }

    out.print(i);
    out.print("  <document_routing_infoCollection name=\"documents\">\n");
    // Flushed before the entries print, because each entry writes through its own PrintWriter on
    // the same stream and buffered header text would otherwise land after it.
    out.flush();
    Iterator iterator = documents.iterator();
    while(iterator.hasNext()){
      ((DocumentRoutingInfo) iterator.next()).toXML(os,indent + 4,"");
    }
    out.print(i);
    out.print("  </document_routing_infoCollection>\n");
    out.print(i.toString());
    out.print("</routing_info>\n");
    out.flush();
  }

  public int getMsgCode() { return DocumentmessagesMsgdefs.ROUTING_INFO.getCode(); }
}
