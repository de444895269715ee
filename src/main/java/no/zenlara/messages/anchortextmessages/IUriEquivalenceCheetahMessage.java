/*
 * Adds the visitor hook, XML output and the wire type code to the base message contract, for URI
 * equivalences.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;

public interface IUriEquivalenceCheetahMessage extends ICheetahMessage {
	
	void accept(IAnchortextmessagesVisitor v);
    void toXML(OutputStream os);
	void toXML(OutputStream os, int indent, String name);
	public int getMsgCode();
}
