/*
 * Groups IRtsDocument entries under a batch id string; the raw ArrayList of documents is set whole
 * or grown one document at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IRtsDocumentBatch extends no.zenlara.messages.documentmessages.IRtsDocumentBatchCheetahMessage
{
	public String getBatchId();
	
	public void setBatchId(String value);
		
	public java.util.ArrayList getDocuments();
	
	public void addToDocuments(no.zenlara.messages.documentmessages.IRtsDocument value);
	
	public void setDocuments(java.util.ArrayList value);
		
}
