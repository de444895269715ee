/*
 * Bridges typed document messages and the packet layer in both directions. Outgoing messages pass
 * through send, which builds a Packet from the message code and a destination. send then writes a
 * fixed signature int and the message's own writeObject bytes, and hands the packet to the
 * registered IPacketSender. Incoming packets reach packetReceived, which checks the same
 * signature, reads the message code, rebuilds the matching object from the stream and calls the
 * matching method on the single registered receiver. addListener must run before packets arrive
 * and addPacketSender before anything is sent, since both fields start unset.
 */
package no.zenlara.messages.documentmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import no.zenlara.cheetah.ICheetahMessage;
import no.zenlara.net.IPacket;
import no.zenlara.net.IPacketListener;
import no.zenlara.net.IPacketSender;
import no.zenlara.net.Packet;

/**
 * This is the main class to use with this library. Received packets are
 * decoded and passed on to the IDocumentmessagesReceiver set with addListener.
 */
public class DocumentmessagesMessageDistributer 
    implements IPacketListener, IDocumentmessagesSender
{
    /**
     * getInstance returns the shared DocumentmessagesMessageDistributer,
     * creating it on first use.
     */
    public static DocumentmessagesMessageDistributer getInstance() {
        // Created on the first call and returned unchanged afterwards. At creation its receiver
        // and sender are still unset.
        if (instance==null)
            instance = new DocumentmessagesMessageDistributer();
        return instance;
    }
    private static DocumentmessagesMessageDistributer instance;
    
    /**
     * Only one receiver is kept. It is null until addListener runs, and packetReceived calls it
     * for each recognised message type.
     */
    IDocumentmessagesReceiver receiver;
    /**
     * Target of every send; it is null until addPacketSender runs.
     */
    IPacketSender packetSender;

    /**
     * Starts empty. The send methods shown take their destination as a parameter and do not read
     * this field.
     */
    String destination = new String();

    public String getDestination(){
        return destination;
    }
    public void setDestination(String destination){
        this.destination = destination;
    }

    public void packetReceived( IPacket packet )
    {
        InputStream is = packet.getInputStream();
        // Wrapping the packet stream once lets each message constructor below read its fields from
        // the position just after the header ints.
        DataInputStream in = new DataInputStream( is );

        try
        {
            // every packet starts with a fixed signature
            int sign = in.readInt();
            // The signature must equal the constant written by send. A packet without it is
            // reported on standard error and dropped before any message code is read.
            if ( sign != -25818764 )
            {
                System.err.println( "Error" );
                return;
            }
            // The second int is the code that each message's writeObject emits first; for a
            // DocumentStatusBatch it is DOCUMENT_STATUS_BATCH, followed by the entry count. Each
            // constructor below reads the rest of the body from in. Because type holds one value,
            // at most one branch runs, and a type equal to none of them dispatches nothing.
            DocumentmessagesMsgdefs type = DocumentmessagesMsgdefs.get( in.readInt() );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT ) receiver.receiveDocument( new Document( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_BATCH ) receiver.receiveDocumentBatch( new DocumentBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID_BATCH ) receiver.receiveDocumentIdBatch( new DocumentIdBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_ID ) receiver.receiveDocumentId( new DocumentId( in ) );
            if ( type == DocumentmessagesMsgdefs.CONTENT_CALLBACK_OPTIONS ) receiver.receiveContentCallbackOptions( new ContentCallbackOptions( in ) );
            if ( type == DocumentmessagesMsgdefs.BATCH_STATUS ) receiver.receiveBatchStatus( new BatchStatus( in ) );
            if ( type == DocumentmessagesMsgdefs.BATCH_INFO ) receiver.receiveBatchInfo( new BatchInfo( in ) );
            if ( type == DocumentmessagesMsgdefs.BATCH_LIST ) receiver.receiveBatchList( new BatchList( in ) );
            if ( type == DocumentmessagesMsgdefs.STATUS_UPDATE ) receiver.receiveStatusUpdate( new StatusUpdate( in ) );
            if ( type == DocumentmessagesMsgdefs.INTERNAL_ID ) receiver.receiveInternalId( new InternalId( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_ROUTING_INFO ) receiver.receiveDocumentRoutingInfo( new DocumentRoutingInfo( in ) );
            if ( type == DocumentmessagesMsgdefs.ROUTING_INFO ) receiver.receiveRoutingInfo( new RoutingInfo( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR ) receiver.receiveDocumentDescriptor( new DocumentDescriptor( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_STATUS_BATCH ) receiver.receiveDocumentStatusBatch( new DocumentStatusBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_STATUS ) receiver.receiveDocumentStatus( new DocumentStatus( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_ERRORS ) receiver.receiveDocumentErrors( new DocumentErrors( in ) );
            if ( type == DocumentmessagesMsgdefs.RTS_DOCUMENT_BATCH ) receiver.receiveRtsDocumentBatch( new RtsDocumentBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.RTS_DOCUMENT ) receiver.receiveRtsDocument( new RtsDocument( in ) );
            if ( type == DocumentmessagesMsgdefs.INTERNAL_DOCUMENT_ID_BATCH ) receiver.receiveInternalDocumentIdBatch( new InternalDocumentIdBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.DOCUMENT_DESCRIPTOR_BATCH ) receiver.receiveDocumentDescriptorBatch( new DocumentDescriptorBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE ) receiver.receiveInternalPartialUpdate( new InternalPartialUpdate( in ) );
            if ( type == DocumentmessagesMsgdefs.INTERNAL_PARTIAL_UPDATE_BATCH ) receiver.receiveInternalPartialUpdateBatch( new InternalPartialUpdateBatch( in ) );
            if ( type == DocumentmessagesMsgdefs.COLLECTION_INFO ) receiver.receiveCollectionInfo( new CollectionInfo( in ) );
        }
        catch ( IOException ioe )
        {
            // A stream error while building the object lands here. Because the argument is
            // evaluated before the call, that packet's object is never handed to the receiver, and
            // the exception is not passed on.
            System.err.println( "Error reading packet: " + ioe );
            ioe.printStackTrace();
        }
    }

    /** 
     * Sets the listener of this MessageDistributer. The listener's
     * matching <tt>receive</tt> method will be called when this
     * MessageDistributer receives a packet.
     *
     * @param receiver the receiver that will get the
     * objects received on this MessageDistributer.
     */
    public void addListener( IDocumentmessagesReceiver receiver )
    {
        // Replaces any earlier receiver rather than adding to a list, so only the last one passed
        // gets messages.
        this.receiver = receiver;
    }

    public void addPacketSender( IPacketSender packetSender )
    {
        // Replaces any earlier sender; send uses whichever one is set at the time of the call.
        this.packetSender = packetSender;
    }

    
    /**
     * This method and each typed send method below pass the message and destination to send
     * unchanged. The typed signatures only limit which message interfaces can be passed.
     */
    public void sendDocument( IDocument document , String destination)
         throws IOException
    {
        send( document, destination );
    }
    
    public void sendDocumentBatch( IDocumentBatch document_batch , String destination)
         throws IOException
    {
        send( document_batch, destination );
    }
    
    public void sendDocumentIdBatch( IDocumentIdBatch document_id_batch , String destination)
         throws IOException
    {
        send( document_id_batch, destination );
    }
    
    public void sendDocumentId( IDocumentId document_id , String destination)
         throws IOException
    {
        send( document_id, destination );
    }
    
    public void sendContentCallbackOptions( IContentCallbackOptions content_callback_options , String destination)
         throws IOException
    {
        send( content_callback_options, destination );
    }
    
    public void sendBatchStatus( IBatchStatus batch_status , String destination)
         throws IOException
    {
        send( batch_status, destination );
    }
    
    public void sendBatchInfo( IBatchInfo batch_info , String destination)
         throws IOException
    {
        send( batch_info, destination );
    }
    
    public void sendBatchList( IBatchList batch_list , String destination)
         throws IOException
    {
        send( batch_list, destination );
    }
    
    public void sendStatusUpdate( IStatusUpdate status_update , String destination)
         throws IOException
    {
        send( status_update, destination );
    }
    
    public void sendInternalId( IInternalId internal_id , String destination)
         throws IOException
    {
        send( internal_id, destination );
    }
    
    public void sendDocumentRoutingInfo( IDocumentRoutingInfo document_routing_info , String destination)
         throws IOException
    {
        send( document_routing_info, destination );
    }
    
    public void sendRoutingInfo( IRoutingInfo routing_info , String destination)
         throws IOException
    {
        send( routing_info, destination );
    }
    
    public void sendDocumentDescriptor( IDocumentDescriptor document_descriptor , String destination)
         throws IOException
    {
        send( document_descriptor, destination );
    }
    
    public void sendDocumentStatusBatch( IDocumentStatusBatch document_status_batch , String destination)
         throws IOException
    {
        send( document_status_batch, destination );
    }
    
    public void sendDocumentStatus( IDocumentStatus document_status , String destination)
         throws IOException
    {
        send( document_status, destination );
    }
    
    public void sendDocumentErrors( IDocumentErrors document_errors , String destination)
         throws IOException
    {
        send( document_errors, destination );
    }
    
    public void sendRtsDocumentBatch( IRtsDocumentBatch rts_document_batch , String destination)
         throws IOException
    {
        send( rts_document_batch, destination );
    }
    
    public void sendRtsDocument( IRtsDocument rts_document , String destination)
         throws IOException
    {
        send( rts_document, destination );
    }
    
    public void sendInternalDocumentIdBatch( IInternalDocumentIdBatch internal_document_id_batch , String destination)
         throws IOException
    {
        send( internal_document_id_batch, destination );
    }
    
    public void sendDocumentDescriptorBatch( IDocumentDescriptorBatch document_descriptor_batch , String destination)
         throws IOException
    {
        send( document_descriptor_batch, destination );
    }
    
    public void sendInternalPartialUpdate( IInternalPartialUpdate internal_partial_update , String destination)
         throws IOException
    {
        send( internal_partial_update, destination );
    }
    
    public void sendInternalPartialUpdateBatch( IInternalPartialUpdateBatch internal_partial_update_batch , String destination)
         throws IOException
    {
        send( internal_partial_update_batch, destination );
    }
    
    public void sendCollectionInfo( ICollectionInfo collection_info , String destination)
         throws IOException
    {
        send( collection_info, destination );
    }
    
    public void send( ICheetahMessage message , String destination) throws IOException
    {
        IPacket packet = new Packet( message.getMsgCode(),destination );
        OutputStream os = packet.getOutputStream();
        DataOutputStream dos = new DataOutputStream( os );
        // The body layout is the signature int followed by whatever message.writeObject writes,
        // which is the same order packetReceived reads.
        dos.writeInt( -25818764 );
        message.writeObject( dos );
        // The packet reaches packetSender only after the body is complete, so a writeObject
        // failure sends nothing. An unset sender fails here, after the body is already written.
        packetSender.send( packet );
    }
}
