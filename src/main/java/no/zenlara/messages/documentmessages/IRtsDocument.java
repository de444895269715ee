/*
 * Carries one document as three plain strings, a doc id, a Fixml value and a collection id, each
 * with a getter and a setter.
 */
package no.zenlara.messages.documentmessages;

public interface IRtsDocument extends no.zenlara.messages.documentmessages.IRtsDocumentCheetahMessage
{
	public String getDocId();
	
	public void setDocId(String value);
		
	public String getFixml();
	
	public void setFixml(String value);
		
	public String getCollectionId();
	
	public void setCollectionId(String value);
		
}
