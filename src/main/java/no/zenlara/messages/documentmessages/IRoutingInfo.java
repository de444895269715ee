/*
 * Collects IDocumentRoutingInfo entries in a raw ArrayList that is replaced whole or extended one
 * entry at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IRoutingInfo extends no.zenlara.messages.documentmessages.IRoutingInfoCheetahMessage
{
	public java.util.ArrayList getDocuments();
	
	public void addToDocuments(no.zenlara.messages.documentmessages.IDocumentRoutingInfo value);
	
	public void setDocuments(java.util.ArrayList value);
		
}
