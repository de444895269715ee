package no.zenlara.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

import no.zenlara.util.FDebug;

/**
 * A <code>ConnectionManager</code> creates a server socket on a
 * ( host, port ) combination and spawns packet receivers on every incoming
 * connection request.
 *
 * @see PacketReceiver
 */
final class ConnectionManager implements IConnectionManager, Runnable {

    /** Network properties */
    private static final INetProperties props = Net.getSingleton().getProperties();

    /** Timeout of serversocket */
    private static int timeout = props.getServersockettimeout();

    /** Server socket */
    private ServerSocket serverSocket;

    /** Single listener notified of connected and disconnected packet receivers */
    private IConnectionManagerListener listener;
    
    /** Accept thread */
    private Thread thread;

    /** Serversocket index */
    private final int index;

    private final Object listenerLock = new Object();

    /**
     * Taken from the bound socket, so a configured port of 0 resolves to the port actually bound,
     * and later rebinds reuse that port.
     */
    private final int localPort; // Local port
    private final NodeAddress localAddress;

    /**
     * Create a new connection manager for serversocket index 0.
     *
     * @throws IOException on communication error
     */
    public ConnectionManager() throws IOException {
        // Uses the local port, node host and bind address configured for index 0.
        this( 0 );
    }

    /**
     * Create a new connection manager listening on the local port and node host
     * configured for the given index.
     *
     * @param index serversocket index
     * @throws IOException on communication error
     */
    public ConnectionManager( int index ) throws IOException {
        this.index = index;
        final INetProperties networkProperties = Net.getSingleton().getProperties();
        final int propLocalPort = networkProperties.getLocalport( this.index );
        resetServerSocket( propLocalPort );
        // Read after binding so the published address carries the real port even when the
        // configured port is 0.
        this.localPort = serverSocket.getLocalPort();
        this.localAddress = NodeAddress.create(networkProperties.getNodehost( this.index ), localPort);
        FDebug.println( this + " created" );
    }
    
    public NodeAddress getLocalAddress() {
        return getLocalAddress(0);
    }
    
    /**
     * Ignores index and always returns the address for this manager's own index.
     */
    public NodeAddress getLocalAddress(int index) {
        return localAddress;

    }
    
    /**
     * Holds exactly one listener; a second add throws even when it is the same listener.
     */
    public void addConnectionManagerListener(IConnectionManagerListener listener) {
        if (this.listener != null) {
            throw new RuntimeException(this.getClass() + " needs a listener collection");
        }
        this.listener = listener;
    }

    /**
     * Compares by identity; any other listener leaves the current one in place.
     */
    public void removeConnectionManagerListener(IConnectionManagerListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
    
    /**
     * Requires a registered listener; every accepted connection and every halt is forwarded to it.
     */
    private void forwardConnected(IPacketReceiver packetReceiver) {
        listener.packetReceiverConnected(packetReceiver);
    }
    
    private void forwardDisconnected(IPacketReceiver packetReceiver) {
        listener.packetReceiverDisconnected(packetReceiver);
    }
    
    /**
     * Called by a packet receiver when it stops reading; reported to the listener as a disconnect.
     */
    public void hasHalted(IPacketReceiver packetReceiver) {
        forwardDisconnected(packetReceiver);
    }
    
    private void resetServerSocket() throws IOException {
        resetServerSocket( localPort );
    }

    /**
     * Spawn the accept thread and wait until it has started.
     *
     * @throws IOException if the thread did not start in time
     */
    public void start() throws IOException {
        // Waits in one-second steps for run() to set started, giving up after 10 steps without it.
        // Interrupts are swallowed and are not counted as steps.
        synchronized( runlock ) {
            int waits = 0;
            int maxWaits = 10;
            // Assigned before the thread starts, so run() sees itself as the current thread and
            // enters its accept loop.
            thread = new Thread( NetImpl.getGroup(), this, "Thread: " + this );
            FDebug.println( this + " starts thread:" + thread );
            thread.start();

            while( ! started ) {
                try {
                    runlock.wait( 1000 );

                    if( ! started ) {
                        waits++;
                        FDebug.println( this + " not started yet!" );
                    }

                    if( waits == maxWaits ) {
                        throw new IOException( this + " did not start!" );
                    }
                } catch( InterruptedException ie ) {
                    // ignore this
                }
            }

            FDebug.println( this + " started" );
        }
    }

    /**
     * Signals the accept thread to stop, closes the serversocket and waits
     * a while for the accept thread to finish.
     *
     * @throws IOException if the serversocket could not be closed
     */
    public void stop() throws IOException {
        synchronized( stoplock ) {
            // Clearing thread ends the accept loop at its next check. Setting stopped makes the
            // IOException from the closed socket count as a normal stop rather than a reason to
            // rebind.
            thread = null;// Signal stop to the run() method
            stopped = true;
            dumpServerSocket(); // Close serversocket to make a pending accept() fail

            try {
                // Waits at most three accept timeouts for run() to notify, e.g. 3000 ms for a 1000
                // ms timeout. A timeout of 0 makes this wait(0), which waits until notified.
                stoplock.wait( timeout * 3 );
            } catch( InterruptedException ie ) {
                // Ignore this
            }
        }
    }

    private Object runlock = new Object();
    private boolean started = false;
    private Object stoplock = new Object();
    private boolean stopped = false;

    /**
     * Accepts connections on the serversocket until stopped, and creates and starts
     * a <code>PacketReceiver</code> for each accepted socket.
     */
    public void run() {
        // Wakes start(), which is waiting on runlock for this flag.
        synchronized( runlock ) {
            started = true;
            runlock.notifyAll();
        }

        Thread current = Thread.currentThread();
        Exception occurred = null;

        // Runs until stop() clears thread or a later start() replaces it.
        while( current == thread ) {
            try {
                final Socket packetSocket = serverSocket.accept(); // Accept a new packet socket connection

                FDebug.println( this + " picked up " + packetSocket );
                try {
                    // create a packet receiver
                    final PacketReceiver receiver = new PacketReceiver( packetSocket, this );
                    // The listener hears of the receiver before it is started, so it knows it
                    // before any packet arrives.
                    forwardConnected(receiver);

                    receiver.start();
                    FDebug.println( this + " created and started " + receiver + " from server socket " + serverSocket );
                } catch( IOException ioe ) {
                    FDebug.println( this + " could not open packet receiver on " + packetSocket );
                }
            } catch( InterruptedIOException iioe ) {
                // accept timeout; check the stop condition and continue
            } catch( IOException ioe ) {
                // stopped is set only by stop(), so here the socket was closed on purpose.
                if( stopped ) {
                    FDebug.println( this + " stops" );
                } else { // Busted socket
                    FDebug.println( this + " got " + ioe + ", reconnecting ..." );

                    try {
                        // Rebinds on the same local port so the published address stays valid.
                        resetServerSocket();
                        FDebug.println( this + " reconnected after exception " + ioe );
                    } catch( IOException ioe2 ) {
                        occurred = ioe;
                        FDebug.println( this + " stopped because of exception " + ioe + " on server socket " + serverSocket + ", tried reconnecting and got " + ioe2 + ", cannot accept further connections!" );

                        try {
                            // Clears thread, so the loop exits after this pass.
                            thread = null;
                            stopped = true;
                            dumpServerSocket();
                        } catch( IOException ioe3 ) {
                            FDebug.println( this + " got exception " + ioe3 + " when stopping" );
                        }
                    }
                }
            }
        }

        try {
            // Closes the socket on every exit path, including when thread was replaced without
            // stop().
            dumpServerSocket();
        } catch( IOException ioe ) {
            FDebug.println( this + " could not clean up before dying, got " + ioe );
        }

        // Wakes stop(), which may be waiting on stoplock.
        synchronized( stoplock ) {
            FDebug.println( this + " stops thread " + ( stopped ? "naturally" : "on exception " + occurred ) );
            stoplock.notifyAll();
        }
    }

    /**
     * Create a new server socket on the given port.
     *
     * @param poolPort Port to bind to
     * @throws IOException on communication error
     */
    private void resetServerSocket( int poolPort ) throws IOException {
        // If ip is null binds to all network interfaces
            dumpServerSocket(); // Release the port held by any previous serversocket
            serverSocket = new ServerSocket( poolPort, 64, props.getInetAddress(index) );
            // Bounds each accept() so the loop regularly re-checks thread even when no connection
            // arrives. The backlog above is 64 pending connections.
            serverSocket.setSoTimeout( timeout );
    }

    /**
     * Closes and forgets the serversocket, if any.
     */
    private void dumpServerSocket() throws IOException {
        // The field is cleared before close, so a second call finds null and does nothing.
        if( serverSocket != null ) {
            ServerSocket tmp = serverSocket;
            serverSocket = null;
            tmp.close();
        }
    }

    /**
     * Debug string.
     */
    public String toString() {
        return ( "ConnectionManager[" + index + ":" + serverSocket + "]" );
    }
}
