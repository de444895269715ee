/*
 * Adds the visitor hook, two XML output forms and the type code to the base message contract, for
 * anchor sets.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;

public interface IAnchorSetCheetahMessage extends ICheetahMessage {
	
	void accept(IAnchortextmessagesVisitor v);
    void toXML(OutputStream os);
	void toXML(OutputStream os, int indent, String name);
	public int getMsgCode();
}
