/*
 * Groups IInternalId entries under a batch id string, mirroring IDocumentIdBatch but with internal
 * ids in place of IDocumentId ones.
 */
package no.zenlara.messages.documentmessages;

public interface IInternalDocumentIdBatch extends no.zenlara.messages.documentmessages.IInternalDocumentIdBatchCheetahMessage
{
	public String getBatchId();
	
	public void setBatchId(String value);
		
	public java.util.ArrayList getDocIds();
	
	public void addToDocIds(no.zenlara.messages.documentmessages.IInternalId value);
	
	public void setDocIds(java.util.ArrayList value);
		
}
