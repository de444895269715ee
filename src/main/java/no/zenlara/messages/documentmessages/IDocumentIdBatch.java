/*
 * Groups document ids under a batch id string; the raw ArrayList of ids is set whole or extended
 * one IDocumentId at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentIdBatch extends no.zenlara.messages.documentmessages.IDocumentIdBatchCheetahMessage
{
	public String getBatchId();
	
	public void setBatchId(String value);
		
	public java.util.ArrayList getDocIds();
	
	public void addToDocIds(no.zenlara.messages.documentmessages.IDocumentId value);
	
	public void setDocIds(java.util.ArrayList value);
		
}
