/*
 * Holds a raw ArrayList of IDocumentError entries, replaced whole by setErrors or grown one error
 * at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentErrors extends no.zenlara.messages.documentmessages.IDocumentErrorsCheetahMessage
{
	public java.util.ArrayList getErrors();
	
	public void addToErrors(no.zenlara.messages.documentmessages.IDocumentError value);
	
	public void setErrors(java.util.ArrayList value);
		
}
