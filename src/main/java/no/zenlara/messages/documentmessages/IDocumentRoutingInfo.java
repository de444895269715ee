/*
 * Pairs two identifiers for one document, an IDocumentId under Exiid and an IInternalId under
 * Intid, with an int RtsCol value; all three have a getter and a setter.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentRoutingInfo extends no.zenlara.messages.documentmessages.IDocumentRoutingInfoCheetahMessage
{
	public no.zenlara.messages.documentmessages.IDocumentId getExiid();
	
	public void setExiid(no.zenlara.messages.documentmessages.IDocumentId value);
		
	public no.zenlara.messages.documentmessages.IInternalId getIntid();
	
	public void setIntid(no.zenlara.messages.documentmessages.IInternalId value);
		
	public int getRtsCol();
	
	public void setRtsCol(int value);
		
}
