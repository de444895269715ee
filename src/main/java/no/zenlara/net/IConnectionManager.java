package no.zenlara.net;

import java.io.IOException;

/**
 * A <code>ConnectionManager</code> creates a server socket on a
 * ( host, port ) combination and spawns packet receivers on every incoming
 * connection request.
 *
 * @see PacketReceiver
 */
interface IConnectionManager {
        
    /**
     * Address of the server socket for index 0.
     */
    public NodeAddress getLocalAddress();
    
    /**
     * Address the manager is listening on, as node host and bound port.
     */
    public NodeAddress getLocalAddress(int index);
    
    /**
     * The start method has to be called to make the connection manager 
     * ready to perform it's services. It spawns the accepting thread.
     *
     * @throws IOException on communication error
     */
    void start() throws IOException;

    /**
     * The stop method has to be called to shut down the accepting thread and close the
     * serversocket.
     *
     * @throws IOException on communication error
     */
    void stop() throws IOException;
    
    /**
     * Register a new listener with this connection manager.
     * A connection manager accepts one listener at a time.
     * 
     */
    public void addConnectionManagerListener(IConnectionManagerListener listener);
    
    /**
     * Removes the listener only if it is the one currently registered.
     */
    public void removeConnectionManagerListener(IConnectionManagerListener listener);
    
    /**
     * Called by the packet receiver running on the given socket when the reading is halted.
     * Forwards the notification to the connection manager listener.
     * @see IConnectionManagerListener#packetReceiverDisconnected(IPacketReceiver)
     */
    public void hasHalted(IPacketReceiver packetReceiver);
}
