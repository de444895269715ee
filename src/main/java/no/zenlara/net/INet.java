package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * The high level interface to handle networking: starting and stopping,
 * creation of transports and daemons.
 */
public interface INet {

    /**
     * Whether networking is currently active.
     */
    boolean isActive();
    
    /**
     * Local NetID; packets created without an explicit id draw their serial ids from it, one
     * sequence per destination.
     */
    INetID getNetID();

    /** Returns the network configuration properties */
    INetProperties getProperties();
    
    /**
     * Start networking.
     * 
     * @throws IOException on communication error
     */
    void start() throws NetException, IOException;
    
    /**
     * Stop networking.
     * 
     * @throws IOException on communication error
     */
    void stop() throws NetException, IOException;
    
    /**
     * Starts every configured daemon; see startDaemon(int) for a single index.
     */
    void startDaemons() throws UnknownHostException, IOException;
    
    /**
     * Start the daemon with the given index.
     * 
     * @param index Daemon index
     * @throws UnknownHostException on DNS lookup failure
     * @throws IOException on communication failure
     */
    void startDaemon( int index ) throws UnknownHostException, IOException;
    
    /**
     * Retrieve a started daemon based on its index.
     * 
     * @param index Daemon index
     */
    ITcpDaemon getDaemon( int index );
    
    /**
     * Stop all started daemons.
     * 
     * @throws IOException
     */
    void stopDaemons() throws IOException;
    
    /**
     * Stop the daemon with <code>index</code>.
     * 
     * @param index Daemon index
     * @throws IOException
     */
    void stopDaemon( int index ) throws IOException;

    /**
     * Create a new daemon on the given host and port.
     */
    ITcpDaemon createDaemon( String hostName, int port ) throws UnknownHostException, IOException;

    /**
     * Create a new daemon on the given address and port.
     */
    ITcpDaemon createDaemon( InetAddress inetAddress, int port ) throws IOException;
    
    /**
     * Returns the transport used to send and receive packets; failure is reported as NetException.
     */
    ITransport getTransport() throws NetException ;
    
    /**
     * Get the local <code>InetAddr</code> that transports should use
     */
    InetAddress getInetAddress(int index); 
    
    /**
     * Retrieve all bound addresses.
     */
    List getInetAddresses();
    
    /**
     * Listeners receive daemon add and remove messages; removal undoes a previous add for the same
     * listener.
     */
    void addDaemonMessageListener( IDaemonMessageListener listener );
    void removeDaemonMessageListener( IDaemonMessageListener listener );
    
    /**
     * Wait until networking is ready.
     */
    boolean waitUntilReady();
        
    /**
     * Wait until <code>destination</code> is ready.
     */
    boolean waitForDestination( String destination );

    /**
     * Wait until <code>destination</code> is ready or the timeout occurs.
     */
    boolean waitForDestination( String destination, long timeout );
}
