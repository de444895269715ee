/*
 * Pairs a batch stage with a list of document errors and converts them to a binary stream, a
 * visitor walk and XML. The stage travels as its bare integer code, while each error is prefixed
 * by its own message code and is built only if that code is DOCUMENT_ERROR. writeObject starts
 * with the BATCH_STATUS code, which the stream constructor expects its caller to have consumed;
 * BatchInfo.readObject does this before building its status.
 */
package no.zenlara.messages.documentmessages;

class BatchStatus implements IBatchStatus {

  protected batch_stage stage;
  protected java.util.ArrayList errors;

  BatchStatus(batch_stage stage, java.util.ArrayList errors) {
    this.stage = stage;
    this.errors = errors;
  }

  BatchStatus(batch_stage stage) {
    this.stage = stage;
    this.errors = new java.util.ArrayList();
  }

  BatchStatus(java.io.DataInputStream in) throws java.io.IOException {
    readObject(in);
  }

  public batch_stage getStage() {
    return stage;
  }

  public void setStage(batch_stage v) {
    stage = v;
  }

  public java.util.ArrayList getErrors() {
    return errors;
  }

  public void addToErrors(no.zenlara.messages.documentmessages.IDocumentError tmp) {
    errors.add(tmp);
  }

  public void setErrors(java.util.ArrayList c) {
    errors = c;
  }

  private void readObject(java.io.DataInputStream in) throws java.io.IOException {
    // For stage
    stage = batch_stage.get(in.readInt());
    // For errors
    int num = in.readInt();
    // A negative error count is rejected, and zero gives an empty list.
    if(num < 0) {
      throw new java.io.IOException("Negative element count: " + num);
    }
    errors = new java.util.ArrayList();
    for(int j = 0; j < num ; j++)
    {
      // The stage int is read with no type prefix, matching writeObject's stage.getCode(), while
      // each error here first carries a message code.
      DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get(in.readInt());
      IDocumentError entity = null;
      // An element with any other code stays null in the list.
      if(type == DocumentmessagesMsgdefs.DOCUMENT_ERROR) {
        entity = new DocumentError(in);
      }
      errors.add(entity);
    }
  }

  public void writeObject(java.io.DataOutputStream out) throws java.io.IOException {
    out.writeInt(DocumentmessagesMsgdefs.BATCH_STATUS.getCode());
    // For stage
    out.writeInt(stage.getCode());
    // For errors
    out.writeInt(errors.size());
    for(java.util.Iterator iter = errors.iterator(); iter.hasNext();) {
    ((IDocumentError)iter.next()).writeObject(out);
    }
  }

  public void accept(IDocumentmessagesVisitor v) {
    v.visit(this);
    // errors
    v.collectionStart("errors");
    for(java.util.Iterator iter = errors.iterator(); iter.hasNext();) {
      ((IDocumentError)iter.next()).accept(v);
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
    java.io.PrintWriter out = new java.io.PrintWriter(os);
    out.print(i.toString());
    if(name.equals("")) {
      out.print("<batch_status>\n");
    }
    else {
      out.print("<batch_status name=\"");
      out.print(name);
      out.print("\">\n");
    } 
    out.print(i);
    out.print("  <batch_stage name=\"stage\" value=\"");
    // The XML shows the stage by name, not by the integer code used on the wire.
    out.print(stage.getName());
    out.print("\"/>\n");
    out.print(i);
    out.print("  <document_errorCollection name=\"errors\">\n");
    out.flush();
    for(java.util.Iterator iterator = errors.iterator(); iterator.hasNext();  ) { 
      ((no.zenlara.messages.documentmessages.DocumentError)iterator.next()).toXML(os, indent + 4,"");
    }
    out.print(i);
    out.print("  </document_errorCollection>\n");
    out.print(i.toString());
    out.print("</batch_status>\n");
    out.flush();
  }

  public int getMsgCode() {
    return DocumentmessagesMsgdefs.BATCH_STATUS.getCode();
  }

}
