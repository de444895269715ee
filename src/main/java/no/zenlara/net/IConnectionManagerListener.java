package no.zenlara.net;

/**
 * Listener notified by a connection manager when packet receivers
 * connect and disconnect.
 *
 * @see IConnectionManager
 * @see PacketReceiver
 */
interface IConnectionManagerListener {

    /**
     * Called when the connection manager has created a packet receiver
     * for an accepted connection, before the receiver is started.
     * @see PacketReceiver
     * @see ConnectionManager
     */
    void packetReceiverConnected( IPacketReceiver packetReceiver );

    /**
     * Called when the packet receiver running on the given socket has halted reading.
     * @see IConnectionManager#hasHalted(IPacketReceiver)
     */
    void packetReceiverDisconnected( IPacketReceiver packetReceiver );
}
