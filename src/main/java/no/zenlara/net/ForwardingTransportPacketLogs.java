package no.zenlara.net;

/**
 * A class for transparently forwarding logging messages to 
 * all listeners.
 */
class ForwardingTransportPacketLogs extends AbstractTransportPacketLogs {

    /** Singleton packet logs */
    public final static NullTransportPacketLogs singleton = new NullTransportPacketLogs();

    /** Does nothing */
    public void started() {}

    /** Does nothing */
    public void stopped() {}

    /** Indicates the packet has been received successfully */
    public void in( IPacket packet ) {
        // Forms without a message pass null as the message.
        forwardIn( null, packet );
    }

    /** Indicates the packet has been received successfully */
    public void in( String message, IPacket packet ) {
        forwardIn( message, packet );
    }

    /** Indicates the packet has been sent successfully */
    public void out( IPacket packet ) {
        forwardOut( null, packet );
    }

    /** Indicates the packet has been sent successfully */
    public void out( String message, IPacket packet ) {
        forwardOut( message, packet );
    }

    /** Indicates a failed send attempt occurred */
    public void notSent( String message, IPacket packet ) {
        // Forwarded without an exception.
        forwardFailureOut( message, packet, null );
    }

    /** Indicates a failed send attempt occurred */
    public void notSent( String message, IPacket packet, Exception e ) {
        forwardFailureOut( message, packet, e );
    }

    /** Indicates a failed receive attempt occurred */
    public void notRec( String message, IPacket packet ) {
        // The packet is not forwarded; listeners get only the message and any exception.
        forwardFailureIn( message, null );
    }

    /** Indicates a failed receive attempt occurred */
    public void notRec( String message, IPacket packet, Exception e ) {
        forwardFailureIn( message, e );
    }
}
