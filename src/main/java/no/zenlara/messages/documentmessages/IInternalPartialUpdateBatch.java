/*
 * Groups IInternalPartialUpdate entries under a batch id string; the raw ArrayList is set whole or
 * grown one entry at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IInternalPartialUpdateBatch extends no.zenlara.messages.documentmessages.IInternalPartialUpdateBatchCheetahMessage
{
	public String getBatchId();
	
	public void setBatchId(String value);
		
	public java.util.ArrayList getDocOperations();
	
	public void addToDocOperations(no.zenlara.messages.documentmessages.IInternalPartialUpdate value);
	
	public void setDocOperations(java.util.ArrayList value);
		
}
