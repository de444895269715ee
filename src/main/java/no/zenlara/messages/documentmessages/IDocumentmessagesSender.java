/*
 * Declares 23 send methods, one for each message type, in the same order as
 * IDocumentmessagesReceiver. Each takes the typed message plus a uName string and may throw
 * IOException, so a caller must be ready for a send to fail partway. The interface places no
 * constraint on uName, and every method passes it the same way. An implementation must supply all
 * 23 methods, because the interface gives no defaults.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentmessagesSender
{
	/**
	 * Document and document batch are sent through separate methods, so a caller picks by the
	 * message's type, not by how many documents it holds.
	 */
	public void sendDocument(no.zenlara.messages.documentmessages.IDocument message, String uName) throws java.io.IOException;
			
	public void sendDocumentBatch(no.zenlara.messages.documentmessages.IDocumentBatch message, String uName) throws java.io.IOException;
			
	/**
	 * The id batch sends IDocumentId entries. sendInternalDocumentIdBatch below is the one to use
	 * when the entries are IInternalId.
	 */
	public void sendDocumentIdBatch(no.zenlara.messages.documentmessages.IDocumentIdBatch message, String uName) throws java.io.IOException;
			
	public void sendDocumentId(no.zenlara.messages.documentmessages.IDocumentId message, String uName) throws java.io.IOException;
			
	public void sendContentCallbackOptions(no.zenlara.messages.documentmessages.IContentCallbackOptions message, String uName) throws java.io.IOException;
			
	public void sendBatchStatus(no.zenlara.messages.documentmessages.IBatchStatus message, String uName) throws java.io.IOException;
			
	public void sendBatchInfo(no.zenlara.messages.documentmessages.IBatchInfo message, String uName) throws java.io.IOException;
			
	public void sendBatchList(no.zenlara.messages.documentmessages.IBatchList message, String uName) throws java.io.IOException;
			
	/**
	 * An IStatusUpdate holds a success flag, a batch error string and per-document IDocumentError
	 * entries, so one send can report results for a whole batch.
	 */
	public void sendStatusUpdate(no.zenlara.messages.documentmessages.IStatusUpdate message, String uName) throws java.io.IOException;
			
	public void sendInternalId(no.zenlara.messages.documentmessages.IInternalId message, String uName) throws java.io.IOException;
			
	public void sendDocumentRoutingInfo(no.zenlara.messages.documentmessages.IDocumentRoutingInfo message, String uName) throws java.io.IOException;
			
	public void sendRoutingInfo(no.zenlara.messages.documentmessages.IRoutingInfo message, String uName) throws java.io.IOException;
			
	public void sendDocumentDescriptor(no.zenlara.messages.documentmessages.IDocumentDescriptor message, String uName) throws java.io.IOException;
			
	/**
	 * The status batch holds IDocumentStatus entries, and sendDocumentStatus below sends one such
	 * entry on its own.
	 */
	public void sendDocumentStatusBatch(no.zenlara.messages.documentmessages.IDocumentStatusBatch message, String uName) throws java.io.IOException;
			
	public void sendDocumentStatus(no.zenlara.messages.documentmessages.IDocumentStatus message, String uName) throws java.io.IOException;
			
	public void sendDocumentErrors(no.zenlara.messages.documentmessages.IDocumentErrors message, String uName) throws java.io.IOException;
			
	/**
	 * An Rts batch carries IRtsDocument entries under a batch id string. Use sendRtsDocument for a
	 * single one.
	 */
	public void sendRtsDocumentBatch(no.zenlara.messages.documentmessages.IRtsDocumentBatch message, String uName) throws java.io.IOException;
			
	public void sendRtsDocument(no.zenlara.messages.documentmessages.IRtsDocument message, String uName) throws java.io.IOException;
			
	public void sendInternalDocumentIdBatch(no.zenlara.messages.documentmessages.IInternalDocumentIdBatch message, String uName) throws java.io.IOException;
			
	public void sendDocumentDescriptorBatch(no.zenlara.messages.documentmessages.IDocumentDescriptorBatch message, String uName) throws java.io.IOException;
			
	/**
	 * A partial update pairs an IInternalId with its operation list, and the batch form groups
	 * such updates under a batch id string.
	 */
	public void sendInternalPartialUpdate(no.zenlara.messages.documentmessages.IInternalPartialUpdate message, String uName) throws java.io.IOException;
			
	public void sendInternalPartialUpdateBatch(no.zenlara.messages.documentmessages.IInternalPartialUpdateBatch message, String uName) throws java.io.IOException;
			
	public void sendCollectionInfo(no.zenlara.messages.documentmessages.ICollectionInfo message, String uName) throws java.io.IOException;
			
}
