package no.zenlara.messages.documentmessages;

/**
 * Records one document's status: its IDocumentId, an active batch id, whether the indexing engine
 * persisted it, the last batch_stage, the last error message and its module, and a last-modified
 * value.
 */
public interface IDocumentStatus extends no.zenlara.messages.documentmessages.IDocumentStatusCheetahMessage
{
	public String getActiveBatchId();
	
	public void setActiveBatchId(String value);
		
	public boolean getPersistedByIndexingEngine();
	
	public void setPersistedByIndexingEngine(boolean value);
		
	public no.zenlara.messages.documentmessages.batch_stage getLastStage();
	
	public void setLastStage(no.zenlara.messages.documentmessages.batch_stage value);
		
	public String getLastErrorMsg();
	
	public void setLastErrorMsg(String value);
		
	public String getLastErrorMsgModule();
	
	public void setLastErrorMsgModule(String value);
		
	/**
	 * Held as a plain int rather than a date type, so the interface fixes neither unit nor
	 * starting point for it.
	 */
	public int getLastModified();
	
	public void setLastModified(int value);
		
	public no.zenlara.messages.documentmessages.IDocumentId getDocId();
	
	public void setDocId(no.zenlara.messages.documentmessages.IDocumentId value);
		
}
