/*
 * An ordered list of host messages that can be written as binary and read back, traversed by a
 * visitor and printed as nested XML. Writing puts the sequence code and the element count before
 * the elements, and each element writes its own code. Reading expects the caller to have consumed
 * the sequence code, and reads one code before each host. accept and toXML walk the same list and
 * delegate to each host.
 */
package no.zenlara.messages.configservice;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class HostSequence implements IHostSequence {

	// constructor
	HostSequence(ArrayList hosts) {
		this.hosts = hosts;
	}

	// constructor
	HostSequence() {
		this.hosts = new ArrayList();
	}

	// constructor
	HostSequence(DataInputStream in) throws IOException {
		readObject(in);
	}

	public ArrayList getHosts() {
		return hosts;
	}

	public void addToHosts(IHost tmp) {
		hosts.add(tmp);
	}

	public void setHosts(ArrayList c) {
		hosts = c;
	}

	// Read object from data inputstream
	private void readObject(DataInputStream in) throws IOException {
		// A negative count is rejected before any list is built; zero gives an empty list.
		int num = in.readInt();
		if (num < 0) {
			throw new IOException("Negative count: " + num);
		}
		hosts = new ArrayList();
		for (int j = 0; j < num; j++) {
			// Each element carries its own code from Host.writeObject, which must be read off
			// before the Host constructor reads name and port.
			ConfigserviceMsgdefs type = ConfigserviceMsgdefs.get(in.readInt());
			IHost entity = null;
			if (type == ConfigserviceMsgdefs.HOST) {
				entity = new Host(in);
			}
			hosts.add(entity);
		}
	}

	// Write object to data outputstream
	public void writeObject(DataOutputStream out) throws IOException {
		int msgcode = ConfigserviceMsgdefs.HOST_SEQUENCE.getCode();
		out.writeInt(msgcode);
		// For two hosts the stream is: code 1, count 2, then for each host code 0, name length,
		// name bytes, port.
		out.writeInt(hosts.size());
		Iterator iter = hosts.iterator();
		while (iter.hasNext()) {
			IHost tmp = (IHost) iter.next();
			tmp.writeObject(out);
		}
	}

	public void accept(IConfigserviceVisitor v) {
		v.visit(this);
		// Hosts are visited between the sequence's visit and exit, after collectionStart names the
		// collection.
		v.collectionStart("hosts");
		Iterator iter = hosts.iterator();
		while (iter.hasNext()) {
			IHost tmp = (IHost) iter.next();
			tmp.accept(v);
		}
		v.exit(this);
	}

	public void toXML(OutputStream os) {
		toXML(os, 0, "");
	}

	// Perform XML output on the given outputstream
	// with indent parameter for pretty printing.
	public void toXML(OutputStream os, int indent, String name) {

		StringBuffer i = new StringBuffer(indent);
		for (int j = 0; j < indent; j++)
			i.append(" ");

		PrintWriter out = new PrintWriter(os);

		// Begin message tag
		out.print(i.toString());
		if (name.equals("")) {
			out.print("<host_sequence>" + "\n");
		} else {
			out.print("<host_sequence name=\"");
			out.print(name);
			out.print("\">" + "\n");
		}

		// Elements
		{
			out.print(i);
			out.print("  <hostCollection name=\"hosts\">" + "\n");
			// Each host prints through its own PrintWriter on os, so the tags buffered here must
			// be flushed first or they would appear after the hosts.
			out.flush();
			Iterator iterator = hosts.iterator();
			// Hosts nest four spaces deeper: with indent 0 the collection tag has two spaces and
			// each host tag four.
			while (iterator.hasNext()) {
				((Host) iterator.next()).toXML(os, indent + 4, "");
			}
			out.print(i);
			out.print("  </hostCollection>" + "\n");
		}

		// End message tag
		out.print(i.toString());
		out.print("</host_sequence>" + "\n");
		out.flush();
	}

	protected ArrayList hosts;

	public int getMsgCode() {
		return ConfigserviceMsgdefs.HOST_SEQUENCE.getCode();
	}
}
