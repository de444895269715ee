/*
 * Supplies empty bodies for the visit and exit callbacks, so a visitor subclass overrides only the
 * message types it handles and silently ignores the rest. Each message type has a visit and exit
 * pair, listed in the same order as the constants in DocumentmessagesMsgdefs; in the shown accept
 * methods visit is called and exit follows straight after.
 */
package no.zenlara.messages.documentmessages;

/**
 * A visitor adapter with empty implementations of all visitor methods.
 * Override the methods that are needed.
 */
public abstract class DocumentmessagesVisitorAdapter implements IDocumentmessagesVisitor
{
    /**
     * Called when a documented collection is entered. The argument is a
     * string containing the collection name.
     *
     * @param s The collection name.
     */
    public void collectionStart(String s){}


    /**
     * Left empty, so reaching a document does nothing unless a subclass overrides it; whether its
     * contents are visited depends on the document's accept, not on this adapter.
     */
    public void visit(IDocument v){}

    /**
     * exit is the hook for work after a message's visit; in FloatAttribute and FloatCollection it
     * follows visit with nothing in between.
     */
    public void exit(IDocument v){}

    public void visit(IDocumentBatch v){}

    public void exit(IDocumentBatch v){}

    /**
     * Subtypes such as IBoolAttribute extend IKeyValuePair but have their own more specific
     * overloads below.
     */
    public void visit(IKeyValuePair v){}

    public void exit(IKeyValuePair v){}

    public void visit(IStringAttribute v){}

    public void exit(IStringAttribute v){}

    public void visit(IIntegerAttribute v){}

    public void exit(IIntegerAttribute v){}

    /**
     * FloatAttribute.accept calls this and then exit(IFloatAttribute); Java picks the overload
     * from the argument's compile-time type, so the call lands here and not in
     * visit(IKeyValuePair).
     */
    public void visit(IFloatAttribute v){}

    public void exit(IFloatAttribute v){}

    public void visit(IBoolAttribute v){}

    public void exit(IBoolAttribute v){}

    public void visit(IBoolCollection v){}

    public void exit(IBoolCollection v){}

    public void visit(IStringCollection v){}

    public void exit(IStringCollection v){}

    /**
     * FloatCollection.accept makes only this call and the matching exit, with no callback per
     * float, so a visitor reads the numbers through getValue, a list of Float objects.
     */
    public void visit(IFloatCollection v){}

    public void exit(IFloatCollection v){}

    public void visit(IIntegerCollection v){}

    public void exit(IIntegerCollection v){}

    public void visit(IBytearrayCollection v){}

    public void exit(IBytearrayCollection v){}

    public void visit(IDocumentIdBatch v){}

    public void exit(IDocumentIdBatch v){}

    public void visit(IDocumentError v){}

    public void exit(IDocumentError v){}

    public void visit(IDocumentId v){}

    public void exit(IDocumentId v){}

    public void visit(IContentCallbackOptions v){}

    public void exit(IContentCallbackOptions v){}

    public void visit(IBatchStatus v){}

    public void exit(IBatchStatus v){}

    public void visit(IBatchInfo v){}

    public void exit(IBatchInfo v){}

    public void visit(IBatchList v){}

    public void exit(IBatchList v){}

    public void visit(IStatusUpdate v){}

    public void exit(IStatusUpdate v){}

    public void visit(IInternalId v){}

    public void exit(IInternalId v){}

    public void visit(IDocumentRoutingInfo v){}

    public void exit(IDocumentRoutingInfo v){}

    public void visit(IRoutingInfo v){}

    public void exit(IRoutingInfo v){}

    public void visit(IDocumentDescriptor v){}

    public void exit(IDocumentDescriptor v){}

    public void visit(IDocumentStatusBatch v){}

    public void exit(IDocumentStatusBatch v){}

    public void visit(IDocumentStatus v){}

    public void exit(IDocumentStatus v){}

    public void visit(IDocumentErrors v){}

    public void exit(IDocumentErrors v){}

    /**
     * Placed after the DocumentErrors pair, matching BYTEARRAY_ATTRIBUTE's late position among the
     * constants.
     */
    public void visit(IBytearrayAttribute v){}

    public void exit(IBytearrayAttribute v){}

    public void visit(IRtsDocumentBatch v){}

    public void exit(IRtsDocumentBatch v){}

    public void visit(IRtsDocument v){}

    public void exit(IRtsDocument v){}

    public void visit(IInternalDocumentIdBatch v){}

    public void exit(IInternalDocumentIdBatch v){}

    public void visit(IDocumentDescriptorBatch v){}

    public void exit(IDocumentDescriptorBatch v){}

    public void visit(IPartialUpdateOperation v){}

    public void exit(IPartialUpdateOperation v){}

    public void visit(IStringReplace v){}

    public void exit(IStringReplace v){}

    public void visit(IStringAppend v){}

    public void exit(IStringAppend v){}

    public void visit(IIntegerReplace v){}

    public void exit(IIntegerReplace v){}

    public void visit(IIntegerAdd v){}

    public void exit(IIntegerAdd v){}

    public void visit(IRemoveNodes v){}

    public void exit(IRemoveNodes v){}

    public void visit(IInsertXml v){}

    public void exit(IInsertXml v){}

    public void visit(IInternalPartialUpdate v){}

    public void exit(IInternalPartialUpdate v){}

    public void visit(IInternalPartialUpdateBatch v){}

    public void exit(IInternalPartialUpdateBatch v){}

    public void visit(ICollectionInfo v){}

    /**
     * Pairs with COLLECTION_INFO, the final constant, with code 41.
     */
    public void exit(ICollectionInfo v){}


}
