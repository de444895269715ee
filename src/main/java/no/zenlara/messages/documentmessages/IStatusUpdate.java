/*
 * Reports an outcome as a successful flag, a batch error string and a raw ArrayList of
 * IDocumentError entries, the list set whole or grown one error at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IStatusUpdate extends no.zenlara.messages.documentmessages.IStatusUpdateCheetahMessage
{
	public boolean getSuccessful();
	
	public void setSuccessful(boolean value);
		
	public String getBatchError();
	
	public void setBatchError(String value);
		
	public java.util.ArrayList getErrors();
	
	public void addToErrors(no.zenlara.messages.documentmessages.IDocumentError value);
	
	public void setErrors(java.util.ArrayList value);
		
}
