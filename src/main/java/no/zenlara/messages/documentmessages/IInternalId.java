/*
 * Identifies a document by an id string and a collection id string, the same shape as IDocumentId
 * under a separate type.
 */
package no.zenlara.messages.documentmessages;

public interface IInternalId extends no.zenlara.messages.documentmessages.IInternalIdCheetahMessage
{
	public String getId();
	
	public void setId(String value);
		
	public String getCollectionId();
	
	public void setCollectionId(String value);
		
}
