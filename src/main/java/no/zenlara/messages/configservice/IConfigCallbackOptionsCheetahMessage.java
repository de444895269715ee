package no.zenlara.messages.configservice;

import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;

/**
 * Message contract for callback options: visitor accept, XML output with or without indent and
 * name, and message code.
 */
public interface IConfigCallbackOptionsCheetahMessage extends ICheetahMessage {

	public void accept(IConfigserviceVisitor v);

	public void toXML(OutputStream os);

	public void toXML(OutputStream os, int indent, String name);

	public int getMsgCode();

}
