/*
 * Identifies a document by an id string paired with a collection id string.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentId extends no.zenlara.messages.documentmessages.IDocumentIdCheetahMessage
{
	public String getId();
	
	public void setId(String value);
		
	public String getCollectionId();
	
	public void setCollectionId(String value);
		
}
