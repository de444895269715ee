/*
 * Holds a batch's list of document ids and its status, and moves them between a binary stream, a
 * visitor walk and indented XML. writeObject puts the BATCH_INFO code first, but the stream
 * constructor starts reading at the element count, so whoever reads that leading code to pick this
 * class must consume it first. Each list element and the status are read back by their own leading
 * message code.
 */
package no.zenlara.messages.documentmessages;

class BatchInfo implements IBatchInfo {

  /**
   * Elements are IDocumentId for the wire and the visitor, but toXML casts each one to DocumentId,
   * so only that class can be printed as XML.
   */
  protected java.util.ArrayList doc_ids;
  protected IBatchStatus status;

  BatchInfo(java.util.ArrayList doc_ids, IBatchStatus status) {
    this.doc_ids = doc_ids;
    this.status = status;
  }

  BatchInfo(IBatchStatus status) {
    this.status = status;
    this.doc_ids = new java.util.ArrayList();
  }

  BatchInfo(java.io.DataInputStream in) throws java.io.IOException {
    readObject(in);
  }

  public java.util.ArrayList getDocIds() {
    return doc_ids;
  }

  public void addToDocIds(no.zenlara.messages.documentmessages.IDocumentId tmp) {
    doc_ids.add(tmp);
  }

  public void setDocIds(java.util.ArrayList c) {
    doc_ids = c;
  }

  public IBatchStatus getStatus() {
    return status;
  }

  public void setStatus(IBatchStatus v) {
    status = v;
  }

  private void readObject(java.io.DataInputStream in) throws java.io.IOException {
    // For doc_ids
    int num = in.readInt();
    if(num < 0) {
      throw new java.io.IOException("Negative element count: " + num);
    }
    doc_ids = new java.util.ArrayList();
    for(int j = 0; j < num ; j++)
    {
      // Every element carries its own message code, and a code other than DOCUMENT_ID leaves a
      // null entry in the list.
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());
      IDocumentId entity = null;
      if(type == DocumentmessagesMsgdefs.DOCUMENT_ID) {
        entity = new DocumentId(in);
      }
      doc_ids.add(entity);
    }
    // For status
    DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());
    IBatchStatus entity = null;
      if(type  == DocumentmessagesMsgdefs.BATCH_STATUS) {
        entity = new BatchStatus(in);
      }
      status = entity;
  }

  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BATCH_INFO.getCode());
    // For doc_ids
    out.writeInt(doc_ids.size());
    for(java.util.Iterator iter = doc_ids.iterator(); iter.hasNext();) {
    ((IDocumentId)iter.next()).writeObject(out);
    }
    status.writeObject(out);
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);

    // status comes before doc_ids, since a collection's elements run up to the next
    // collectionStart or exit.
    if(status != null) {
      status.accept(v);
    }
    // doc_ids
    v.collectionStart("doc_ids");
    for(java.util.Iterator iter = doc_ids.iterator(); iter.hasNext();) {
      ((IDocumentId)iter.next()).accept(v);
    }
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
    // The PrintWriter buffers, so it is flushed before the children write straight to os; without
    // that flush, their text could appear ahead of this element's opening lines.
    java.io.PrintWriter out = new java.io.PrintWriter(os);
    out.print(i.toString());
    if(name.equals("")) {
      out.print("<batch_info>\n");
    }
    else {
      out.print("<batch_info name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <document_idCollection name=\"doc_ids\">\n");
    out.flush();
    for(java.util.Iterator iterator = doc_ids.iterator(); iterator.hasNext();  ) { 
      ((no.zenlara.messages.documentmessages.DocumentId)iterator.next()).toXML(os, indent + 4,"");
    }
    out.print(i);
    out.print("  </document_idCollection>\n");
    out.flush();
    // Children get indent + 4, so at indent 0 the ids and the status are each opened at indent 4.
    status.toXML(os, indent + 4, "status");
    out.print(i.toString());
    out.print("</batch_info>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BATCH_INFO.getCode();
  }

}
