package no.zenlara.net;

import java.io.IOException;

/**
 * A class that starts, stops and implements the actual daemon
 * socket for a transport instance.
 */
interface IDaemonSocketManager {

    /**
     * Invokes the real start method for this class. 
     */
    void start() throws IOException;

    /**
     * Invokes the real stop method for this class.
     */
    void stop() throws IOException;

    /**
     * Register with the daemon for callbacks on add and remove requests. 
     * @param destination Transport pool destination name
     * @param listener Packet listener that will receive messages matching the destination.
     * @see #unregisterWithDaemon(String,ITransportListener)
     * @throws IOException
     */
    void registerWithDaemon( String destination, ITransportListener listener ) throws IOException;

    /**
     * Unregister with the daemon for callbacks on add and remove requests.
     * 
     * @param destination Transport pool destination name
     * @param listener Packet listener that will receive messages matching the destination.
     * @see #registerWithDaemon(String,ITransportListener)
     * @throws IOException
     */
    void unregisterWithDaemon( String destination, ITransportListener listener ) throws IOException;
    
    /**
     * Wait until the initial update from the daemon has been received.
     */
    boolean waitForInitialUpdate();

    /**
     * Register a new daemon message listener with this daemon.
     * 
     * @param listener Daemon add/remove listener
     * @see #removeDaemonMessageListener(IDaemonMessageListener)
     */
    void addDaemonMessageListener( IDaemonMessageListener listener );

    /**
     * Remove a daemon message listener from this daemon.
     * 
     * @param listener Daemon add/remove listener
     * @see #addDaemonMessageListener(IDaemonMessageListener)
     */
    void removeDaemonMessageListener( IDaemonMessageListener listener );

    /**
     * Registers a listener for the socket maintainers' internal events: packet reading failures,
     * sources declared dead, and sources becoming ready. These are separate from the add and
     * remove callbacks delivered to daemon message listeners.
     */
    void addDaemonOperationListener( IDaemonOperationListener listener );

    /**
     * Removes a listener added with addDaemonOperationListener; it then receives no further
     * failure, death or ready notices.
     */
    void removeDaemonOperationListener( IDaemonOperationListener listener );
}
