/*
 * Declares a visitor over every message and value type in this package. It has one collectionStart
 * call plus a visit and an exit overload for each of 42 types, 85 methods in all. An
 * implementation must supply all 85, because the interface gives no defaults. The message
 * interfaces take an instance of it through accept. Because these are overloads, Java picks the
 * method from the argument's static type. A subtype held in a supertype variable therefore reaches
 * the supertype's overload.
 */
package no.zenlara.messages.documentmessages;

public interface IDocumentmessagesVisitor
{
	/**
	 * The only method with no exit partner; it takes a collection id string and no message object.
	 */
	public void collectionStart(String collectionId);	
	/**
	 * The visit and exit pair for each type gives an implementer an opening and a closing call per
	 * object, for example to push and pop nesting state.
	 */
	public void visit(no.zenlara.messages.documentmessages.IDocument obj);
	public void exit(no.zenlara.messages.documentmessages.IDocument obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentBatch obj);
	/**
	 * IFloatAttribute, IIntegerAttribute, IFloatCollection and IIntegerCollection all extend
	 * IKeyValuePair. An object of one of them, held in a variable typed IKeyValuePair, is
	 * dispatched here and not to its own overload.
	 */
	public void visit(no.zenlara.messages.documentmessages.IKeyValuePair obj);
	public void exit(no.zenlara.messages.documentmessages.IKeyValuePair obj);
	public void visit(no.zenlara.messages.documentmessages.IStringAttribute obj);
	public void exit(no.zenlara.messages.documentmessages.IStringAttribute obj);
	/**
	 * The attribute overloads take single typed values: IIntegerAttribute carries one int and
	 * IFloatAttribute one float, each with a string key from IKeyValuePair.
	 */
	public void visit(no.zenlara.messages.documentmessages.IIntegerAttribute obj);
	public void exit(no.zenlara.messages.documentmessages.IIntegerAttribute obj);
	public void visit(no.zenlara.messages.documentmessages.IFloatAttribute obj);
	public void exit(no.zenlara.messages.documentmessages.IFloatAttribute obj);
	public void visit(no.zenlara.messages.documentmessages.IBoolAttribute obj);
	public void exit(no.zenlara.messages.documentmessages.IBoolAttribute obj);
	/**
	 * The collection overloads take key-value pairs whose value is a raw ArrayList, as with
	 * getValue on IFloatCollection and IIntegerCollection.
	 */
	public void visit(no.zenlara.messages.documentmessages.IBoolCollection obj);
	public void exit(no.zenlara.messages.documentmessages.IBoolCollection obj);
	public void visit(no.zenlara.messages.documentmessages.IStringCollection obj);
	public void exit(no.zenlara.messages.documentmessages.IStringCollection obj);
	public void visit(no.zenlara.messages.documentmessages.IFloatCollection obj);
	public void exit(no.zenlara.messages.documentmessages.IFloatCollection obj);
	public void visit(no.zenlara.messages.documentmessages.IIntegerCollection obj);
	public void exit(no.zenlara.messages.documentmessages.IIntegerCollection obj);
	public void visit(no.zenlara.messages.documentmessages.IBytearrayCollection obj);
	public void exit(no.zenlara.messages.documentmessages.IBytearrayCollection obj);
	/**
	 * The id batch and the single id are separate overloads, so the batch and each IDocumentId in
	 * it can be handled apart.
	 */
	public void visit(no.zenlara.messages.documentmessages.IDocumentIdBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentIdBatch obj);
	/**
	 * IDocumentError appears inside IDocumentErrors and IStatusUpdate lists, so this overload can
	 * be reached from either container.
	 */
	public void visit(no.zenlara.messages.documentmessages.IDocumentError obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentError obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentId obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentId obj);
	public void visit(no.zenlara.messages.documentmessages.IContentCallbackOptions obj);
	public void exit(no.zenlara.messages.documentmessages.IContentCallbackOptions obj);
	public void visit(no.zenlara.messages.documentmessages.IBatchStatus obj);
	public void exit(no.zenlara.messages.documentmessages.IBatchStatus obj);
	public void visit(no.zenlara.messages.documentmessages.IBatchInfo obj);
	public void exit(no.zenlara.messages.documentmessages.IBatchInfo obj);
	public void visit(no.zenlara.messages.documentmessages.IBatchList obj);
	public void exit(no.zenlara.messages.documentmessages.IBatchList obj);
	public void visit(no.zenlara.messages.documentmessages.IStatusUpdate obj);
	public void exit(no.zenlara.messages.documentmessages.IStatusUpdate obj);
	/**
	 * IInternalId has the same id and collection id strings as IDocumentId, but it is a distinct
	 * type, so it gets its own overloads.
	 */
	public void visit(no.zenlara.messages.documentmessages.IInternalId obj);
	public void exit(no.zenlara.messages.documentmessages.IInternalId obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentRoutingInfo obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentRoutingInfo obj);
	public void visit(no.zenlara.messages.documentmessages.IRoutingInfo obj);
	public void exit(no.zenlara.messages.documentmessages.IRoutingInfo obj);
	/**
	 * The descriptor and its batch form each have a pair, like the other single-and-batch types
	 * here.
	 */
	public void visit(no.zenlara.messages.documentmessages.IDocumentDescriptor obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentDescriptor obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentStatusBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentStatusBatch obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentStatus obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentStatus obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentErrors obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentErrors obj);
	public void visit(no.zenlara.messages.documentmessages.IBytearrayAttribute obj);
	public void exit(no.zenlara.messages.documentmessages.IBytearrayAttribute obj);
	public void visit(no.zenlara.messages.documentmessages.IRtsDocumentBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IRtsDocumentBatch obj);
	public void visit(no.zenlara.messages.documentmessages.IRtsDocument obj);
	public void exit(no.zenlara.messages.documentmessages.IRtsDocument obj);
	public void visit(no.zenlara.messages.documentmessages.IInternalDocumentIdBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IInternalDocumentIdBatch obj);
	public void visit(no.zenlara.messages.documentmessages.IDocumentDescriptorBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IDocumentDescriptorBatch obj);
	/**
	 * IIntegerReplace, IIntegerAdd, IRemoveNodes and IInsertXml extend IPartialUpdateOperation. An
	 * element taken from getOperations and cast only to IPartialUpdateOperation lands here, not on
	 * its specific overload.
	 */
	public void visit(no.zenlara.messages.documentmessages.IPartialUpdateOperation obj);
	public void exit(no.zenlara.messages.documentmessages.IPartialUpdateOperation obj);
	public void visit(no.zenlara.messages.documentmessages.IStringReplace obj);
	public void exit(no.zenlara.messages.documentmessages.IStringReplace obj);
	public void visit(no.zenlara.messages.documentmessages.IStringAppend obj);
	public void exit(no.zenlara.messages.documentmessages.IStringAppend obj);
	/**
	 * IIntegerReplace and IIntegerAdd each hold one IIntegerAttribute and are told apart only by
	 * type, so these overloads are what separate replace from add.
	 */
	public void visit(no.zenlara.messages.documentmessages.IIntegerReplace obj);
	public void exit(no.zenlara.messages.documentmessages.IIntegerReplace obj);
	public void visit(no.zenlara.messages.documentmessages.IIntegerAdd obj);
	public void exit(no.zenlara.messages.documentmessages.IIntegerAdd obj);
	/**
	 * IRemoveNodes carries only a node-selection string, and IInsertXml wraps one
	 * IStringAttribute.
	 */
	public void visit(no.zenlara.messages.documentmessages.IRemoveNodes obj);
	public void exit(no.zenlara.messages.documentmessages.IRemoveNodes obj);
	public void visit(no.zenlara.messages.documentmessages.IInsertXml obj);
	public void exit(no.zenlara.messages.documentmessages.IInsertXml obj);
	/**
	 * Each IInternalPartialUpdate names a document by IInternalId and holds its operation list.
	 */
	public void visit(no.zenlara.messages.documentmessages.IInternalPartialUpdate obj);
	public void exit(no.zenlara.messages.documentmessages.IInternalPartialUpdate obj);
	/**
	 * The batch overload takes a batch id and a list of IInternalPartialUpdate entries.
	 */
	public void visit(no.zenlara.messages.documentmessages.IInternalPartialUpdateBatch obj);
	public void exit(no.zenlara.messages.documentmessages.IInternalPartialUpdateBatch obj);
	/**
	 * The last pair, for collection info, which also has its own send and receive methods.
	 */
	public void visit(no.zenlara.messages.documentmessages.ICollectionInfo obj);
	public void exit(no.zenlara.messages.documentmessages.ICollectionInfo obj);
}
