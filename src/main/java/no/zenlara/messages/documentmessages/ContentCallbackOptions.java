package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 Document batch reply options.
*/
class ContentCallbackOptions implements IContentCallbackOptions {

    ContentCallbackOptions(
        boolean received_by_processing_engine,
        boolean completed_by_processing_engine,
        boolean received_by_indexing_engine,
        boolean persisted_by_indexing_engine)
    {
        this.received_by_processing_engine = received_by_processing_engine;
        this.completed_by_processing_engine = completed_by_processing_engine;
        this.received_by_indexing_engine = received_by_indexing_engine;
        this.persisted_by_indexing_engine = persisted_by_indexing_engine;
    }

    ContentCallbackOptions(DataInputStream in) throws IOException {
        readObject(in);
    }


    public boolean                   getReceivedByProcessingEngine()    {
        return received_by_processing_engine;
    }

    public void                      setReceivedByProcessingEngine(boolean v) {
        received_by_processing_engine = v;
    }

    public boolean                   getCompletedByProcessingEngine()         {
        return completed_by_processing_engine;
    }

    public void                      setCompletedByProcessingEngine(boolean v) {
        completed_by_processing_engine = v;
    }


    public boolean                   getReceivedByIndexingEngine()       {
        return received_by_indexing_engine;
    }

    public void                      setReceivedByIndexingEngine(boolean v) {
        received_by_indexing_engine = v;
    }

    public boolean                   getPersistedByIndexingEngine()            {
        return persisted_by_indexing_engine;
    }

    public void                      setPersistedByIndexingEngine(boolean v) {
        persisted_by_indexing_engine = v;
    }


    /*	 deserialize this object	 */
    private void readObject(DataInputStream in) throws IOException {

        received_by_processing_engine = in.readBoolean();
        completed_by_processing_engine = in.readBoolean();
        received_by_indexing_engine = in.readBoolean();
        persisted_by_indexing_engine = in.readBoolean();
    }

    /*	 serialize this object	 */
    public void writeObject(DataOutputStream out) throws IOException {
        out.writeInt(DocumentmessagesMsgdefs.CONTENT_CALLBACK_OPTIONS.getCode());

        out.writeBoolean(received_by_processing_engine);
        out.writeBoolean(completed_by_processing_engine);
        out.writeBoolean(received_by_indexing_engine);
        out.writeBoolean(persisted_by_indexing_engine);
    }

    /*	 visitor pattern access method	 */
    public void accept(IDocumentmessagesVisitor v) {
        v.visit(this);
        v.exit(this);
    }

    public void toXML(OutputStream os) {
        toXML(os,0,"");
    }

    public void toXML(OutputStream os, int indent, String name) {
        StringBuffer i = new StringBuffer(indent);

        for (int j = 0; j < indent; j++) {
            i.append(" ");
        }

        PrintWriter out = new PrintWriter(os);
        out.print(i.toString());

        if (name.equals("")) {
            out.print("<content_callback_options>\n");
        } else {
            out.print("<content_callback_options name=\"");
            out.print(name);
            out.print("\">\n");
        }

        out.print(i);
        out.print("  <bool name=\"received_by_processing_engine\" value=\"");
        out.print(received_by_processing_engine);
        out.print("\"/>\n");
        out.print(i);
        out.print("  <bool name=\"completed_by_processing_engine\" value=\"");
        out.print(completed_by_processing_engine);
        out.print("\"/>\n");
        out.print(i);
        out.print("  <bool name=\"received_by_indexing_engine\" value=\"");
        out.print(received_by_indexing_engine);
        out.print("\"/>\n");
        out.print(i);
        out.print("  <bool name=\"persisted_by_indexing_engine\" value=\"");
        out.print(persisted_by_indexing_engine);
        out.print("\"/>\n");
        out.print(i.toString());
        out.print("</content_callback_options>\n");
        out.flush();
    }

    /*	 get message code: returns CONTENT_CALLBACK_OPTIONS code value	*/
    public int getMsgCode() {
        return DocumentmessagesMsgdefs.CONTENT_CALLBACK_OPTIONS.getCode();
    }

    /*		 protected members. accessible from other classes in package */
    protected boolean received_by_processing_engine;
    protected boolean completed_by_processing_engine;
    protected boolean received_by_indexing_engine;
    protected boolean persisted_by_indexing_engine;

}
