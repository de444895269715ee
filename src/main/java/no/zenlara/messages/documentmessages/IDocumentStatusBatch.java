/*
 * Carries IDocumentStatus entries in a raw ArrayList that is replaced whole or extended one status
 * at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentStatusBatch extends no.zenlara.messages.documentmessages.IDocumentStatusBatchCheetahMessage
{
	public java.util.ArrayList getDocuments();
	
	public void addToDocuments(no.zenlara.messages.documentmessages.IDocumentStatus value);
	
	public void setDocuments(java.util.ArrayList value);
		
}
