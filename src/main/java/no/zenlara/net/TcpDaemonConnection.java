/*
 * Keeps one TCP connection to a daemon host open on its own thread. The thread reads packets,
 * turns each into a daemon message and passes it to the message listeners, then records it in a
 * map of known destinations. A second listener list hears about the connection itself: packets
 * that could not be read, and the socket dying. The constructor only wraps the socket; start()
 * launches the reading thread, and stop() or a read failure ends it by clearing the thread field
 * and closing the socket. sendMessage() writes in the other direction on the same socket.
 */
package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IllegalHeaderException;
import no.zenlara.util.FDebug;

/**This class is responsible for fAST made communication with the TcpDaemon.
 * It listens on a socket connection to the daemon for updates.
 * The <b>thread</b> variable is also used to notify the <b>run()</b> method
 * to quit, by setting it to null.
 */
public class TcpDaemonConnection implements ITcpDaemonConnection, Runnable {
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#addDaemonMessageListener(no.zenlara.net.IDaemonMessageListener)
	 */
    public void addDaemonMessageListener(IDaemonMessageListener listener) {
        // Both listener lists are copy-on-write, so the forward methods iterate over a snapshot: a
        // listener added or removed during a callback neither breaks the loop nor changes who
        // hears the current message.
        this.listeners.add(listener);
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#removeDaemonMessageListener(no.zenlara.net.IDaemonMessageListener)
	 */
    public void removeDaemonMessageListener(IDaemonMessageListener listener) {
        this.listeners.remove(listener);
    }

    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#clearDaemonMessageListeners()
	 */
    public void clearDaemonMessageListeners() {
        this.listeners.clear();
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#forwardAddReceived(no.zenlara.net.IDaemonMessage)
	 */
    public void forwardAddReceived(IDaemonMessage message) {
        // When called from run(), every listener callback runs on the reading thread, so a slow
        // listener delays the reading of the next packet.
        Iterator listeners = this.listeners.iterator();
        while (listeners.hasNext()) {
            ((IDaemonMessageListener) listeners.next()).addReceived(message);
        }
        
    }

    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#forwardRemoveReceived(no.zenlara.net.IDaemonMessage)
	 */
    public void forwardRemoveReceived(IDaemonMessage message) {
        Iterator listeners = this.listeners.iterator();
        while (listeners.hasNext()) {
            ((IDaemonMessageListener) listeners.next()).removeReceived(message);
        }
    }

    /**
     * Listeners told about the connection's state (ready, died, unreadable packet), as opposed to
     * the message listeners in the list below.
     */
    private final List opListeners = new CopyOnWriteArrayList();
    private final InetAddress inetAddress;
    private final int hostport;
    private final String hostaddr;
    private final String hostid;
    private final PacketInputStream stream;
    
    /**
     * A second call to start() replaces this field, so the first thread's loop ends after its
     * current read because it no longer finds itself here.
     */
    private Thread thread;
    private final List listeners = new CopyOnWriteArrayList();
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#addDaemonOperationListener(no.zenlara.net.IDaemonOperationListener)
	 */
    public void addDaemonOperationListener(IDaemonOperationListener l) {
        this.opListeners.add(l);
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#removeDaemonOperationListener(no.zenlara.net.IDaemonOperationListener)
	 */
    public void removeDaemonOperationListener(IDaemonOperationListener l) {
        this.opListeners.remove(l);
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#clearDaemonOperationListeners()
	 */
    public void clearDaemonOperationListeners() {
        this.opListeners.clear();
    }

    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#forwardPacketReadingFailed(java.lang.Exception)
	 */
    public void forwardPacketReadingFailed(Exception e) {
        Iterator listeners = this.opListeners.iterator();
        while (listeners.hasNext()) {
            ((IDaemonOperationListener) listeners.next()).packetReadingFailed(this, e);
        }
    }

    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#forwardSourceDied(java.lang.Exception)
	 */
    public void forwardSourceDied(Exception e) {
        Iterator listeners = this.opListeners.iterator();
        while (listeners.hasNext()) {
            ((IDaemonOperationListener) listeners.next()).sourceDied(this, e);
        }
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#forwardSourceReady()
	 */
    public void forwardSourceReady() {
        Iterator listeners = this.opListeners.iterator();
        while (listeners.hasNext()) {
            ((IDaemonOperationListener) listeners.next()).sourceReady(this);
        }
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#getInetAddress()
	 */
    public final InetAddress getInetAddress() {
        return this.inetAddress;
    }
    
    private final int getHostPort() {
        return this.hostport;
    }
    
    private final String getHostAddr() {
        return this.hostaddr;
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#getHostID()
	 */
    public String getHostID() {
        return this.hostid;
    }
    
    /**
     * @param socket associated with the daemonhost
     * @throws IOException
     */
    public TcpDaemonConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.inetAddress = socket.getInetAddress();
        // getHostName() may do a reverse name lookup when the socket was opened by address, so the
        // constructor can block on name resolution.
        this.hostaddr = this.inetAddress.getHostName();
        this.hostport = socket.getPort();
        // The host id is the InetAddress text (host name and address joined by a slash) followed
        // by ":" and the remote port; equals() compares connections by it.
        this.hostid = new StringBuffer().append(this.inetAddress).append(":").append(this.hostport).toString();
        // The packet stream is created once and read only by run(); if getInputStream() fails, the
        // constructor throws and no connection object is made.
        this.stream = new PacketInputStream(socket.getInputStream());
    }

    /**
     * starts up the thread carrying the TcpDaemonConnection
     */
    public void start() {
        // The thread joins the network thread group and is named after the socket. Without this
        // call run() does nothing useful, since it compares its own thread with this field.
        this.thread = new Thread(NetImpl.getGroup(), this, new StringBuffer().append("Thread: TcpDaemonConnection@").append(this.socket).toString());
        this.thread.start();
    }

    /**
     * @return true if the daemon connection is active
     */
    public boolean isActive() {
        // False before start() and again once stop() or a read failure has cleared the thread
        // field.
        return this.thread != null;
    }
    
    /**
     * halts the TcpDaemonConnection
     * 
     * @throws IOException
     */
    public synchronized void stop() throws IOException {
        // Clearing the field first tells run() to leave its loop. Closing the socket then makes a
        // read blocked on it fail with an IOException, which run() passes to halt(), so an
        // explicit stop() can also end in a sourceDied notification.
        this.thread = null;
        this.socket.shutdownInput();
        this.socket.shutdownOutput();
        this.socket.close();
    }

    /**
     * this method will  close the socket
     * if something goes wrong with a daemonhost
     */
    private void halt(IOException e) {
        try {
            // stop() can fail when the socket is already closed; that failure is only logged.
            stop();
        } catch (IOException ce) {
            FDebug.println(new StringBuffer().append(this).append(" tried to halt, got: ").append(ce).toString());
        } finally {
            // Placed in finally so operation listeners learn of the death even when closing the
            // socket failed.
            forwardSourceDied(e);
        }
    }

    /**
     * Destinations announced by the daemon, keyed by destination@netID. The map is concurrent, so
     * destinations() can be iterated while run() updates it.
     */
    private final Map destinationMap = new ConcurrentHashMap();
    /**
     * Class used by equals(); it is loaded through loadClass() on the first comparison with a
     * different, non-null object and reused afterwards.
     */
    static Class tcpDaemonConnectionClass;
    private final Socket socket;

    /**
     * Same format as TcpDaemonDestination.key(): destination "orders" with a net id printing as
     * "n7" gives "orders@n7".
     */
    private String key(final IDaemonMessage message) {
        return new StringBuffer().
            append(message.getDestination()).
            append("@").
            append(message.getNetID()).
            toString();
    }
    /**
     * An add stores the destination under its key and replaces an earlier entry with the same key.
     * A remove drops whatever is stored under that key, so a remove for an unknown key changes
     * nothing. If the destination's host cannot be resolved, the map is left as it was.
     */
    private final void maintainRegistrations(IDaemonMessage message) {
        try {
            ITcpDaemonDestination dest = new TcpDaemonDestination(message);
            if (message.isAdd()) {
                this.destinationMap.put(dest.key(), dest);
            }
            else {
                this.destinationMap.remove(dest.key());
            }
        }
        catch (UnknownHostException e) {
            FDebug.delayHandle(this, e);
        }
    }
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITcpDaemonConnection#destinations()
	 */
    public Iterator destinations() {
        // Iterates the live values view of a ConcurrentHashMap. It does not throw on concurrent
        // updates, and it may or may not show changes made after it was created.
        return this.destinationMap.values().iterator();
    }
    
    /**
     * Reads packets from the socket to the tcpdaemon
     * and forwards all adds and removes.
     */
    public void run() {
        Thread current = Thread.currentThread();
        // Calling run() directly, without start(), returns at once, because the thread field does
        // not hold the calling thread.
        while (current == this.thread) {
            try {
                IDaemonMessage message = new DaemonMessage(this.stream.readPacket());
                FDebug.println(new StringBuffer().append(this).append(" received ").append(message).toString());
                // Listeners are told before maintainRegistrations() runs, so during an add
                // callback destinations() does not yet include the new destination.
                if (message.isAdd()) {
                    forwardAddReceived(message);
                }
                else {
                    forwardRemoveReceived(message);
                }
                maintainRegistrations(message);
            }
            catch (IOException e) {
                // halt() clears the thread field, so the loop ends after this iteration.
                halt(e);
            } catch (IllegalHeaderException e) {
                // A malformed packet is reported, but the connection stays open and the loop goes
                // on to read the next packet.
                forwardPacketReadingFailed(e);
            } catch (NotAPacketException e) {
                forwardPacketReadingFailed(e);
            }
        }
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
    public String toString() {
        return new StringBuffer().
            append("TcpDaemonConnection[").
            append(this.inetAddress).
            append(", ").
            append(this.destinationMap.size()).
            append(" destinations]").
            toString();
    }
    
    
    /**
     * Wraps the checked ClassNotFoundException in an Error, so equals() need not declare or catch
     * it.
     */
    static Class loadClass(String c) {
        try {
            return Class.forName(c);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    public void registered() {
        
        
    }
    /**
     * Each call wraps the socket's output stream in a new PacketOutputStream, writes one
     * FTreePacket labelled "daemondummy" that holds the message tree, and flushes before
     * returning.
     */
    public void sendMessage(IDaemonMessage message) throws IOException {
        IFTree ftree = message.asFTree();
        IPacket packet = new FTreePacket("daemondummy",ftree);
        PacketOutputStream stream = new PacketOutputStream(this.socket.getOutputStream());
        stream.writePacket(packet);
        stream.flush();
    }
    public boolean equals(Object object) {
        // Two connections are equal when they are the same object, or when the other is of exactly
        // this class (not a subclass) and has the same host id, that is, the same remote address
        // and port.
        return object != null &&
            (this == object ||
                object.getClass() == (tcpDaemonConnectionClass == null ?
                    tcpDaemonConnectionClass = loadClass("no.zenlara.net.TcpDaemonConnection") :
                    tcpDaemonConnectionClass) &&
                ((TcpDaemonConnection) object).hostid.equals(this.hostid)); 
    }

}
