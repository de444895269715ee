/*
 * Message contract shared by partial-update operations: visitor acceptance, XML output to a stream
 * with optional indent and root tag, and an int message code.
 */
package no.zenlara.messages.documentmessages;

public interface IPartialUpdateOperationCheetahMessage extends no.zenlara.cheetah.ICheetahMessage
{
	public void accept(no.zenlara.messages.documentmessages.IDocumentmessagesVisitor visitor);
		
	public void toXML(java.io.OutputStream outStream);
			
	public void toXML(java.io.OutputStream outStream, int indentLevel, String rootTag);
	
	public int getMsgCode();
}
