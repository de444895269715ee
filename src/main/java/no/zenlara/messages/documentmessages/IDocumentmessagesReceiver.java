/*
 * Declares 23 receive methods, one for each message type that IDocumentmessagesSender can send,
 * listed in the same order there. Each takes the typed message and may throw IOException, so an
 * implementation can stop on an I/O failure partway through handling. Unlike the send side, no
 * name string comes with the message. An implementation must supply every method, because the
 * interface gives no defaults.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentmessagesReceiver
{				
	/**
	 * A single document and a document batch have separate entry points, so an implementer handles
	 * both forms and cannot rely on one of them alone.
	 */
	public void receiveDocument(no.zenlara.messages.documentmessages.IDocument message) throws java.io.IOException;

	public void receiveDocumentBatch(no.zenlara.messages.documentmessages.IDocumentBatch message) throws java.io.IOException;

	/**
	 * The id batch carries IDocumentId entries under a batch id. The internal variant below
	 * carries IInternalId entries instead, which is why it has its own method.
	 */
	public void receiveDocumentIdBatch(no.zenlara.messages.documentmessages.IDocumentIdBatch message) throws java.io.IOException;

	public void receiveDocumentId(no.zenlara.messages.documentmessages.IDocumentId message) throws java.io.IOException;

	public void receiveContentCallbackOptions(no.zenlara.messages.documentmessages.IContentCallbackOptions message) throws java.io.IOException;

	public void receiveBatchStatus(no.zenlara.messages.documentmessages.IBatchStatus message) throws java.io.IOException;

	public void receiveBatchInfo(no.zenlara.messages.documentmessages.IBatchInfo message) throws java.io.IOException;

	public void receiveBatchList(no.zenlara.messages.documentmessages.IBatchList message) throws java.io.IOException;

	/**
	 * An IStatusUpdate arrives with a success flag, a batch error string and a list of
	 * IDocumentError entries, so a failure can be handled at batch level, at document level, or
	 * both.
	 */
	public void receiveStatusUpdate(no.zenlara.messages.documentmessages.IStatusUpdate message) throws java.io.IOException;

	public void receiveInternalId(no.zenlara.messages.documentmessages.IInternalId message) throws java.io.IOException;

	public void receiveDocumentRoutingInfo(no.zenlara.messages.documentmessages.IDocumentRoutingInfo message) throws java.io.IOException;

	public void receiveRoutingInfo(no.zenlara.messages.documentmessages.IRoutingInfo message) throws java.io.IOException;

	public void receiveDocumentDescriptor(no.zenlara.messages.documentmessages.IDocumentDescriptor message) throws java.io.IOException;

	public void receiveDocumentStatusBatch(no.zenlara.messages.documentmessages.IDocumentStatusBatch message) throws java.io.IOException;

	public void receiveDocumentStatus(no.zenlara.messages.documentmessages.IDocumentStatus message) throws java.io.IOException;

	/**
	 * IDocumentErrors holds only a list of IDocumentError entries, each with an IDocumentId, a
	 * module and an error message.
	 */
	public void receiveDocumentErrors(no.zenlara.messages.documentmessages.IDocumentErrors message) throws java.io.IOException;

	/**
	 * An Rts batch groups IRtsDocument entries, each with a doc id, a Fixml string and a
	 * collection id, all as plain strings.
	 */
	public void receiveRtsDocumentBatch(no.zenlara.messages.documentmessages.IRtsDocumentBatch message) throws java.io.IOException;

	public void receiveRtsDocument(no.zenlara.messages.documentmessages.IRtsDocument message) throws java.io.IOException;

	public void receiveInternalDocumentIdBatch(no.zenlara.messages.documentmessages.IInternalDocumentIdBatch message) throws java.io.IOException;

	public void receiveDocumentDescriptorBatch(no.zenlara.messages.documentmessages.IDocumentDescriptorBatch message) throws java.io.IOException;

	/**
	 * A partial update names one document by IInternalId and lists its operations; the batch form
	 * below groups several such updates under one batch id.
	 */
	public void receiveInternalPartialUpdate(no.zenlara.messages.documentmessages.IInternalPartialUpdate message) throws java.io.IOException;

	public void receiveInternalPartialUpdateBatch(no.zenlara.messages.documentmessages.IInternalPartialUpdateBatch message) throws java.io.IOException;

	public void receiveCollectionInfo(no.zenlara.messages.documentmessages.ICollectionInfo message) throws java.io.IOException;

}
