/*
 * Models one document error as an IDocumentId plus module and error-message strings, with a getter
 * and setter for each field.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentError extends no.zenlara.messages.documentmessages.IDocumentErrorCheetahMessage
{
	public no.zenlara.messages.documentmessages.IDocumentId getId();
	
	public void setId(no.zenlara.messages.documentmessages.IDocumentId value);
		
	public String getModule();
	
	public void setModule(String value);
		
	public String getErrorMessage();
	
	public void setErrorMessage(String value);
		
}
