/*
 * Creates the message and value objects of this package through static methods. Each method calls
 * one concrete constructor with its arguments unchanged and returns the new object typed by its
 * interface, so callers need not name the concrete classes; DocumentStatusBatch, for instance, is
 * package-private. Many types come in pairs: one overload takes the list-valued field from the
 * caller and the other leaves it out. Types with a typed send method in
 * DocumentmessagesMessageDistributer can be passed there. The attribute, collection, error and
 * update-operation types have no such method.
 */
package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

/** DocumentmessagesMessageFactory is a static class which creates
  * the objects in Documentmessages. 
  */
public class DocumentmessagesMessageFactory
{ 
    
    /**
     * The two raw ArrayList arguments are not type-checked by the compiler, so mismatched element
     * types only show up when the elements are later used.
     */
    public static IDocument createDocument( IDocumentId doc_id , ArrayList routing_attributes , ArrayList document_attributes )
    {
    
        return new Document( doc_id , routing_attributes , document_attributes );
    }
    
    public static IDocument createDocument( IDocumentId doc_id )
    {
    
        return new Document( doc_id );
    }
    
    public static IDocumentBatch createDocumentBatch(  String batch_id , ArrayList documents , ArrayList routing_attributes )
    {
    
        return new DocumentBatch( batch_id , documents , routing_attributes );
    }
    
    public static IDocumentBatch createDocumentBatch(  String batch_id )
    {
    
        return new DocumentBatch( batch_id );
    }
    
    /**
     * KeyValuePair is built from a key alone and has no typed send method in the distributer.
     */
    public static IKeyValuePair createKeyValuePair(  String key )
    {
    
        return new KeyValuePair( key );
    }
    
    /**
     * key and value are both Strings, so passing them swapped still compiles.
     */
    public static IStringAttribute createStringAttribute(  String key , String value )
    {
    
        return new StringAttribute( key , value );
    }
    
    public static IIntegerAttribute createIntegerAttribute(  String key , int value )
    {
    
        return new IntegerAttribute( key , value );
    }
    
    public static IFloatAttribute createFloatAttribute(  String key , float value )
    {
    
        return new FloatAttribute( key , value );
    }
    
    public static IBoolAttribute createBoolAttribute(  String key , boolean value )
    {
    
        return new BoolAttribute( key , value );
    }
    
    /**
     * As with the other collection types, the value list is a raw ArrayList whose element type the
     * compiler does not check. The key-only overload leaves value to the constructor.
     */
    public static IBoolCollection createBoolCollection(  String key , ArrayList value )
    {
    
        return new BoolCollection( key , value );
    }
    
    public static IBoolCollection createBoolCollection(  String key )
    {
    
        return new BoolCollection( key );
    }
    
    public static IStringCollection createStringCollection(  String key , ArrayList value )
    {
    
        return new StringCollection( key , value );
    }
    
    public static IStringCollection createStringCollection(  String key )
    {
    
        return new StringCollection( key );
    }
    
    public static IFloatCollection createFloatCollection(  String key , ArrayList value )
    {
    
        return new FloatCollection( key , value );
    }
    
    public static IFloatCollection createFloatCollection(  String key )
    {
    
        return new FloatCollection( key );
    }
    
    public static IIntegerCollection createIntegerCollection(  String key , ArrayList value )
    {
    
        return new IntegerCollection( key , value );
    }
    
    public static IIntegerCollection createIntegerCollection(  String key )
    {
    
        return new IntegerCollection( key );
    }
    
    public static IBytearrayCollection createBytearrayCollection(  String key , ArrayList value )
    {
    
        return new BytearrayCollection( key , value );
    }
    
    public static IBytearrayCollection createBytearrayCollection(  String key )
    {
    
        return new BytearrayCollection( key );
    }
    
    public static IDocumentIdBatch createDocumentIdBatch(  String batch_id , ArrayList doc_ids )
    {
    
        return new DocumentIdBatch( batch_id , doc_ids );
    }
    
    public static IDocumentIdBatch createDocumentIdBatch(  String batch_id )
    {
    
        return new DocumentIdBatch( batch_id );
    }
    
    /**
     * module and error_message are both Strings in this fixed order, so passing them reversed
     * still compiles.
     */
    public static IDocumentError createDocumentError(  IDocumentId id , String module , String error_message )
    {
    
        return new DocumentError( id , module , error_message );
    }
    
    /**
     * id and collection_id share the String type, so the caller is responsible for argument order.
     * createInternalId has the same shape but yields a distinct type.
     */
    public static IDocumentId createDocumentId(  String id , String collection_id )
    {
    
        return new DocumentId( id , collection_id );
    }
    
    /**
     * The four flags are positional booleans and must be given in the order of the parameter list;
     * the compiler cannot catch a swap between them.
     */
    public static IContentCallbackOptions createContentCallbackOptions(  boolean received_by_processing_engine , boolean completed_by_processing_engine , boolean received_by_indexing_engine , boolean persisted_by_indexing_engine )
    {
    
        return new ContentCallbackOptions( received_by_processing_engine , completed_by_processing_engine , received_by_indexing_engine , persisted_by_indexing_engine );
    }
    
    /**
     * batch_stage is the same type that createDocumentStatus takes as last_stage.
     */
    public static IBatchStatus createBatchStatus(  batch_stage stage , ArrayList errors )
    {
    
        return new BatchStatus( stage , errors );
    }
    
    public static IBatchStatus createBatchStatus(  batch_stage stage )
    {
    
        return new BatchStatus( stage );
    }
    
    /**
     * status is an IBatchStatus such as createBatchStatus returns.
     */
    public static IBatchInfo createBatchInfo(  ArrayList doc_ids , IBatchStatus status )
    {
    
        return new BatchInfo( doc_ids , status );
    }
    
    public static IBatchInfo createBatchInfo(  IBatchStatus status )
    {
    
        return new BatchInfo( status );
    }
    
    public static IBatchList createBatchList(  ArrayList batch_ids )
    {
    
        return new BatchList( batch_ids );
    }
    
    public static IBatchList createBatchList(  )
    {
    
        return new BatchList( );
    }
    
    /**
     * successful and batch_error are independent arguments; the factory does not check them
     * against each other.
     */
    public static IStatusUpdate createStatusUpdate(  boolean successful , String batch_error , ArrayList errors )
    {
    
        return new StatusUpdate( successful , batch_error , errors );
    }
    
    public static IStatusUpdate createStatusUpdate(  boolean successful , String batch_error )
    {
    
        return new StatusUpdate( successful , batch_error );
    }
    
    public static IInternalId createInternalId(  String id , String collection_id )
    {
    
        return new InternalId( id , collection_id );
    }
    
    /**
     * exiid takes an IDocumentId and intid an IInternalId, so their distinct types let the
     * compiler reject a swap.
     */
    public static IDocumentRoutingInfo createDocumentRoutingInfo(  IDocumentId exiid , IInternalId intid , int rts_col )
    {
    
        return new DocumentRoutingInfo( exiid , intid , rts_col );
    }
    
    public static IRoutingInfo createRoutingInfo(  ArrayList documents )
    {
    
        return new RoutingInfo( documents );
    }
    
    public static IRoutingInfo createRoutingInfo(  )
    {
    
        return new RoutingInfo( );
    }
    
    public static IDocumentDescriptor createDocumentDescriptor(  ArrayList attributes , IDocumentId doc_id )
    {
    
        return new DocumentDescriptor( attributes , doc_id );
    }
    
    public static IDocumentDescriptor createDocumentDescriptor(  IDocumentId doc_id )
    {
    
        return new DocumentDescriptor( doc_id );
    }
    
    /**
     * The batch stores this very list, so elements the caller adds afterwards are also written
     * out. Each element must be an IDocumentStatus for writeObject and a DocumentStatus for toXML.
     */
    public static IDocumentStatusBatch createDocumentStatusBatch(  ArrayList documents )
    {
    
        return new DocumentStatusBatch( documents );
    }
    
    /**
     * Starts from a fresh empty list, to be filled through addToDocuments or setDocuments.
     */
    public static IDocumentStatusBatch createDocumentStatusBatch(  )
    {
    
        return new DocumentStatusBatch( );
    }
    
    /**
     * Takes seven positional arguments. last_error_msg and last_error_msg_module are adjacent
     * Strings, so a swap compiles, and last_modified is a plain int.
     */
    public static IDocumentStatus createDocumentStatus(  String active_batch_id , boolean persisted_by_indexing_engine , batch_stage last_stage , String last_error_msg , String last_error_msg_module , int last_modified , IDocumentId doc_id )
    {
    
        return new DocumentStatus( active_batch_id , persisted_by_indexing_engine , last_stage , last_error_msg , last_error_msg_module , last_modified , doc_id );
    }
    
    public static IDocumentErrors createDocumentErrors(  ArrayList errors )
    {
    
        return new DocumentErrors( errors );
    }
    
    public static IDocumentErrors createDocumentErrors(  )
    {
    
        return new DocumentErrors( );
    }
    
    /**
     * BytearrayAttribute receives the caller's byte array reference as given; no copy is made
     * here.
     */
    public static IBytearrayAttribute createBytearrayAttribute(  String key , byte[] value )
    {
    
        return new BytearrayAttribute( key , value );
    }
    
    public static IRtsDocumentBatch createRtsDocumentBatch(  String batch_id , ArrayList documents )
    {
    
        return new RtsDocumentBatch( batch_id , documents );
    }
    
    public static IRtsDocumentBatch createRtsDocumentBatch(  String batch_id )
    {
    
        return new RtsDocumentBatch( batch_id );
    }
    
    /**
     * All three arguments are Strings (doc_id, fixml and collection_id, in that order), so none
     * can be told apart by type.
     */
    public static IRtsDocument createRtsDocument(  String doc_id , String fixml , String collection_id )
    {
    
        return new RtsDocument( doc_id , fixml , collection_id );
    }
    
    public static IInternalDocumentIdBatch createInternalDocumentIdBatch(  String batch_id , ArrayList doc_ids )
    {
    
        return new InternalDocumentIdBatch( batch_id , doc_ids );
    }
    
    public static IInternalDocumentIdBatch createInternalDocumentIdBatch(  String batch_id )
    {
    
        return new InternalDocumentIdBatch( batch_id );
    }
    
    public static IDocumentDescriptorBatch createDocumentDescriptorBatch(  ArrayList descriptors )
    {
    
        return new DocumentDescriptorBatch( descriptors );
    }
    
    public static IDocumentDescriptorBatch createDocumentDescriptorBatch(  )
    {
    
        return new DocumentDescriptorBatch( );
    }
    
    /**
     * PartialUpdateOperation takes no arguments here. None of the partial update types below has a
     * typed send method in the distributer.
     */
    public static IPartialUpdateOperation createPartialUpdateOperation(  )
    {
    
        return new PartialUpdateOperation( );
    }
    
    /**
     * StringReplace, StringAppend and InsertXml each wrap an IStringAttribute. IntegerReplace and
     * IntegerAdd wrap an IIntegerAttribute, and RemoveNodes takes a plain String.
     */
    public static IStringReplace createStringReplace(  IStringAttribute key_value )
    {
    
        return new StringReplace( key_value );
    }
    
    public static IStringAppend createStringAppend(  IStringAttribute key_value )
    {
    
        return new StringAppend( key_value );
    }
    
    public static IIntegerReplace createIntegerReplace(  IIntegerAttribute key_value )
    {
    
        return new IntegerReplace( key_value );
    }
    
    public static IIntegerAdd createIntegerAdd(  IIntegerAttribute key_value )
    {
    
        return new IntegerAdd( key_value );
    }
    
    public static IRemoveNodes createRemoveNodes(  String node_selection )
    {
    
        return new RemoveNodes( node_selection );
    }
    
    public static IInsertXml createInsertXml(  IStringAttribute key_value )
    {
    
        return new InsertXml( key_value );
    }
    
    /**
     * Unlike createDocument, this is keyed by an IInternalId rather than an IDocumentId.
     */
    public static IInternalPartialUpdate createInternalPartialUpdate(  IInternalId doc_id , ArrayList operations )
    {
    
        return new InternalPartialUpdate( doc_id , operations );
    }
    
    public static IInternalPartialUpdate createInternalPartialUpdate(  IInternalId doc_id )
    {
    
        return new InternalPartialUpdate( doc_id );
    }
    
    /**
     * doc_operations is a raw ArrayList, so its element type is not checked at compile time.
     */
    public static IInternalPartialUpdateBatch createInternalPartialUpdateBatch(  String batch_id , ArrayList doc_operations )
    {
    
        return new InternalPartialUpdateBatch( batch_id , doc_operations );
    }
    
    public static IInternalPartialUpdateBatch createInternalPartialUpdateBatch(  String batch_id )
    {
    
        return new InternalPartialUpdateBatch( batch_id );
    }
    
    /**
     * doc_count and last_modified are both ints, so their order matters and is not checked by
     * type.
     */
    public static ICollectionInfo createCollectionInfo(  String collection_id , int doc_count , int last_modified )
    {
    
        return new CollectionInfo( collection_id , doc_count , last_modified );
    }
    
}
