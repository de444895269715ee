/*
 * Message contract for a document error: it accepts a visitor, writes XML to a stream with or
 * without indent and root tag, and reports an int code.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentErrorCheetahMessage extends no.zenlara.cheetah.ICheetahMessage
{
	public void accept(no.zenlara.messages.documentmessages.IDocumentmessagesVisitor visitor);
		
	public void toXML(java.io.OutputStream outStream);
			
	public void toXML(java.io.OutputStream outStream, int indentLevel, String rootTag);
	
	public int getMsgCode();
}
