/*
 * Holds two boolean flags as a message that can be sent as binary and read back, and can also be
 * printed as indented XML. The stream constructor reads the fields in the same order that
 * writeObject writes them. It expects the caller to have already read the leading message code,
 * since the caller picks the class by that code.
 */
package no.zenlara.messages.configservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

class ConfigCallbackOptions implements IConfigCallbackOptions {

	// constructor
	ConfigCallbackOptions(boolean invoke_on_collection_changes, boolean invoke_on_cluster_changes) {
		this.invoke_on_collection_changes = invoke_on_collection_changes;
		this.invoke_on_cluster_changes = invoke_on_cluster_changes;
	}

	// constructor
	ConfigCallbackOptions(DataInputStream in) throws IOException {
		readObject(in);
	}

	public boolean getInvokeOnCollectionChanges() {
		return invoke_on_collection_changes;
	}

	public void setInvokeOnCollectionChanges(boolean v) {
		invoke_on_collection_changes = v;
	}

	public boolean getInvokeOnClusterChanges() {
		return invoke_on_cluster_changes;
	}

	public void setInvokeOnClusterChanges(boolean v) {
		invoke_on_cluster_changes = v;
	}

	// Read object from data inputstream
	private void readObject(DataInputStream in) throws IOException {
		// Order must match writeObject: collection flag first, then cluster flag; swapping either
		// side silently exchanges the two values.
		invoke_on_collection_changes = in.readBoolean();
		invoke_on_cluster_changes = in.readBoolean();
	}

	// Write object to data outputstream
	public void writeObject(DataOutputStream out) throws IOException {
		// packetReceived and unpackConfigCallbackOptions read this code back to pick this class;
		// with the sender's four-byte marker the stream holds 4 + 4 + 1 + 1 = 10 bytes.
		int msgcode = ConfigserviceMsgdefs.CONFIG_CALLBACK_OPTIONS.getCode();
		out.writeInt(msgcode);
		out.writeBoolean(invoke_on_collection_changes);
		out.writeBoolean(invoke_on_cluster_changes);
	}

	public void accept(IConfigserviceVisitor v) {
		// Nothing is nested, so visit is followed directly by exit.
		v.visit(this);
		v.exit(this);
	}

	public void toXML(OutputStream os) {
		toXML(os, 0, "");
	}

	// Perform XML output on the given outputstream
	// with indent parameter for pretty printing.
	public void toXML(OutputStream os, int indent, String name) {

		// The constructor argument only sets capacity; the loop fills it, so indent 4 puts four
		// spaces before each line.
		StringBuffer i = new StringBuffer(indent);
		for (int j = 0; j < indent; j++)
			i.append(" ");

		PrintWriter out = new PrintWriter(os);

		// Begin message tag
		out.print(i.toString());
		// An empty name gives a bare tag; otherwise the name is printed as given into a name
		// attribute.
		if (name.equals("")) {
			out.print("<config_callback_options>" + "\n");
		} else {
			out.print("<config_callback_options name=\"");
			out.print(name);
			out.print("\">" + "\n");
		}

		// Elements
		{
			out.print(i);
			out.print("  <bool name=\"invoke_on_collection_changes\" value=\"");
			out.print(invoke_on_collection_changes);
			out.print("\"/>" + "\n");
		}

		{
			out.print(i);
			out.print("  <bool name=\"invoke_on_cluster_changes\" value=\"");
			out.print(invoke_on_cluster_changes);
			out.print("\"/>" + "\n");
		}

		// End message tag
		out.print(i.toString());
		out.print("</config_callback_options>" + "\n");
		// Flushing pushes the buffered text to os; the PrintWriter is not closed, so os stays
		// usable by the caller.
		out.flush();
	}

	protected boolean invoke_on_collection_changes;
	protected boolean invoke_on_cluster_changes;

	public int getMsgCode() {
		return ConfigserviceMsgdefs.CONFIG_CALLBACK_OPTIONS.getCode();
	}
}
