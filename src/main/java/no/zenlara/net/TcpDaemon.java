/*
 * Accepts node connections on a ServerSocket from its own thread and wraps each in a
 * TcpDaemonConnection. It keeps the registered destinations in registration order and relays every
 * add and remove to the listed nodes. One lock guards both the connection list and the
 * registrations, so the snapshot a new node gets and later relays never interleave. start must run
 * before stop, which clears the thread field so that run ends.
 */
package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.zenlara.util.FDebug;

/**
 * The registry of destinations. Each node connects once; it first gets an add for every known
 * destination and then InitialUpdateCompleted. Every add and remove a node sends is relayed to
 * all nodes, the sender included, and when a node's connection dies the removes of its
 * destinations are sent to the rest.
 */
public class TcpDaemon implements ITcpDaemon, IDaemonMessageListener, IDaemonOperationListener, Runnable {

    private final InetAddress address;
    private final int port;
    /**
     * connected, addReceived, removeReceived and sourceDied each hold this lock while sending, so
     * each node's messages keep one consistent order.
     */
    private final Object lock = new Object();
    private final List connections = new ArrayList();
    /** destination key -> ITcpDaemonDestination, in registration order */
    private final Map registrations = new LinkedHashMap();
    private ServerSocket serverSocket;
    private volatile Thread thread;

    public TcpDaemon(InetAddress address, int port) {
        this.address = address;
        this.port = port;
    }

    public InetAddress getAddress() {
        return this.address;
    }

    /**
     * The bound port once started, so a configured port of 0 reports the port chosen.
     */
    public int getPort() {
        return this.serverSocket == null ? this.port : this.serverSocket.getLocalPort();
    }

    public void start() throws IOException {
        // The backlog is 64 pending connections, and the socket listens only on the given address.
        this.serverSocket = new ServerSocket(this.port, 64, this.address);
        this.thread = new Thread(NetImpl.getGroup(), this, "Thread: " + this);
        this.thread.start();
        FDebug.println(this + " started");
    }

    public void stop() throws IOException {
        // The thread field is cleared before the socket is closed, so the accept failure that
        // follows is seen as a stop, is not logged, and ends the loop.
        this.thread = null;
        this.serverSocket.close();
        // The connections are copied and cleared under the lock, then stopped outside it.
        Object[] cs;
        synchronized (this.lock) {
            cs = this.connections.toArray();
            this.connections.clear();
        }
        for (int i = 0; i < cs.length; i++) {
            try {
                ((ITcpDaemonConnection) cs[i]).stop();
            } catch (IOException e) {
                // a connection whose node just left may have closed its socket already
                FDebug.println(this + " could not stop " + cs[i] + ", got " + e);
            }
        }
    }

    public void run() {
        Thread current = Thread.currentThread();
        while (current == this.thread) {
            try {
                connected(new TcpDaemonConnection(this.serverSocket.accept()));
            } catch (IOException e) {
                // Accept errors are logged only while this thread is still the current daemon
                // thread.
                if (current == this.thread) {
                    FDebug.println(this + " could not accept, got " + e);
                }
            }
        }
    }

    private void connected(TcpDaemonConnection connection) {
        // The lock is held from the snapshot until the connection is listed, so no add or remove
        // can be relayed in between and missed by the new node.
        synchronized (this.lock) {
            try {
                for (Iterator i = this.registrations.values().iterator(); i.hasNext();) {
                    connection.sendMessage(((ITcpDaemonDestination) i.next()).createAdd());
                }
                connection.sendMessage(new DaemonMessage(IDaemonMessage.INITIAL_UPDATE_COMPLETED));
            } catch (IOException e) {
                // A node whose snapshot failed is stopped and never listed, so it receives no
                // relays.
                FDebug.println(this + " could not update " + connection + ", got " + e);
                try {
                    connection.stop();
                } catch (IOException e2) {
                    FDebug.println(this + " could not stop " + connection + ", got " + e2);
                }
                return;
            }
            // Listeners are attached and the connection is listed before start is called.
            connection.addDaemonMessageListener(this);
            connection.addDaemonOperationListener(this);
            this.connections.add(connection);
            connection.start();
        }
    }

    private void relay(IDaemonMessage message) {
        // Callers hold the lock. A failed send only logs and does not skip the remaining nodes,
        // and the sender is included.
        for (Iterator i = this.connections.iterator(); i.hasNext();) {
            ITcpDaemonConnection connection = (ITcpDaemonConnection) i.next();
            try {
                connection.sendMessage(message);
            } catch (IOException e) {
                FDebug.println(this + " could not send " + message + " to " + connection + ", got " + e);
            }
        }
    }

    public void addReceived(IDaemonMessage message) {
        synchronized (this.lock) {
            try {
                ITcpDaemonDestination destination = new TcpDaemonDestination(message);
                // An add with an existing key replaces the entry but keeps its first position in
                // the LinkedHashMap order.
                this.registrations.put(destination.key(), destination);
            } catch (UnknownHostException e) {
                // An unresolvable message is not recorded but is still relayed below.
                FDebug.println(this + " could not resolve " + message + ", got " + e);
            }
            relay(message);
        }
    }

    public void removeReceived(IDaemonMessage message) {
        synchronized (this.lock) {
            try {
                // Removing a key that is not present changes nothing, and the message is still
                // relayed.
                this.registrations.remove(new TcpDaemonDestination(message).key());
            } catch (UnknownHostException e) {
                FDebug.println(this + " could not resolve " + message + ", got " + e);
            }
            relay(message);
        }
    }

    public void sourceDied(Object source, Exception e) {
        ITcpDaemonConnection connection = (ITcpDaemonConnection) source;
        synchronized (this.lock) {
            // A connection that is already unlisted, for example after stop or a second death
            // report, returns here, so its removes are sent only once.
            if (!this.connections.remove(connection)) {
                return;
            }
            // The dead connection has been unlisted first, so each remove reaches only the
            // remaining nodes.
            for (Iterator i = connection.destinations(); i.hasNext();) {
                ITcpDaemonDestination destination = (ITcpDaemonDestination) i.next();
                this.registrations.remove(destination.key());
                relay(destination.createRemove());
            }
        }
    }

    public void packetReadingFailed(Object source, Exception e) {
        // Only logged; the connection stays listed.
        FDebug.println(this + " got a bad packet from " + source + ": " + e);
    }

    public void sourceReady(Object source) {}

    public String toString() {
        return "TcpDaemon[" + this.address + ":" + getPort() + "]";
    }
}
