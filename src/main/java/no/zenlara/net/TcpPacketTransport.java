/*
 * Carries packets over TCP and keeps destinations registered with one or more daemon hosts. The
 * constructor builds one set of output connections per network, a packet receiver fed by the
 * connection managers, and daemon socket managers whose add and remove messages go both to the
 * output connections and to this object. Local listeners are stored by destination and registered
 * with the daemons. Incoming packets go to the listeners of their destination, and a daemon that
 * becomes ready gets every listener registered again. Daemon adds are held until start() sees the
 * initial update, then kept in a backlog that is replayed to each daemon message listener added
 * later.
 */
package no.zenlara.net;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.zenlara.util.FDebug;
import no.zenlara.util.ReversibleListHash;

/**
	Packet transport over TCP, registering destinations with the tcp daemons.
*/

public class TcpPacketTransport implements ITransport,
                                    IDaemonMessageListener,
                                    IDaemonOperationListener,
                                    IPacketReceiverListener {
	/**
	 * Set at the end of the constructor, from the argument or, when that is null, from the local
	 * address. Until then it is null, which shows in toString() output logged during construction.
	 */
	private final INetID netID;
	private final int networkcount;
	private final boolean singleNetwork, singleDaemon;
	final INetID getNetID() {
		return this.netID;
	}
    
	/**
	 * Every add message passed on to daemon listeners, in arrival order; each remove takes out the
	 * matching add. Guarded by the caller-supplied daemonListenersLock.
	 */
	private final List backlog = new ArrayList();
	/**
	 * Replays the backlog to one listener under the shared lock, so the listener sees each
	 * currently known add once, even while new ones arrive.
	 */
	public void backlog(IDaemonMessageListener l) {
		synchronized (this.daemonListenersLock) {
			Iterator backlog = this.backlog.iterator();
			while (backlog.hasNext()) {
				l.addReceived(((IDaemonMessage) backlog.next()));
			}
		}
	}
	public Iterator destinations() {
		return this.outputConnectionsForwarder.destinations();
	}
	
	/*	
	 * @see no.zenlara.net.ITransport#reply(no.zenlara.net.IPacket)
	 */
	public IPacket reply(final IPacket request) throws IOException, RequestReplyException {
		// rrManager is created in the constructor only when this same property is set; otherwise
		// the request is refused with RequestReplyException.
		if (this.netprops.isReplyrequest()) {
			return this.rrManager.reply(request);
		}
		else {
			throw new RequestReplyException(new StringBuffer().
											append(this).
											append(" not configured for ReplyRequest, got ").
											append(request).
											toString());
		}
	}	
	/*	
	 * @see no.zenlara.net.ITransport#reply(long, no.zenlara.net.IPacket)
	 */
	public IPacket reply(final long patience, final IPacket request) throws IOException, RequestReplyException {
		if (this.netprops.isReplyrequest()) {
			return this.rrManager.reply(patience, request);
		}
		else {
			throw new RequestReplyException(new StringBuffer().
											append(this).
											append(" not configured for ReplyRequest, got ").
											append(request).
											toString());
		}
	}
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#addDaemonMessageListener(no.zenlara.net.IDaemonMessageListener)
	 */
	public void addDaemonMessageListener(IDaemonMessageListener listener) {
		// Replay and insertion happen under the lock that addReceived() takes. A message arriving
		// meanwhile therefore reaches the new listener exactly once: either through the backlog or
		// as a live call, never both.
		synchronized (this.daemonListenersLock) {
			backlog(listener);
			// Listeners are stored wrapped. Removal wraps the listener again and succeeds only if
			// the new wrapper equals the stored one.
			daemonListeners.add(DuplicateDestinationFilterer.wrap(listener));
		}
	}
    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#removeDaemonMessageListener(no.zenlara.net.IDaemonMessageListener)
	 */
	public void removeDaemonMessageListener(IDaemonMessageListener listener) {
		synchronized (this.daemonListenersLock) {
			this.daemonListeners.remove(DuplicateDestinationFilterer.wrap(listener));
		}
	}

    /**
     * Add messages that arrived before the initial update; guarded by initialUpdateLock and
     * replayed by start().
     */
    private final List heldMessages = new ArrayList();
    public void addReceived(IDaemonMessage msg) {
    	// Before the initial update each add is only parked here and nothing is forwarded; start()
    	// later replays it through this same method.
    	synchronized (initialUpdateLock) {
			if (!initialUpdated) {
				heldMessages.add(msg);
				return;
			}
		}
		synchronized (this.daemonListenersLock) {
			this.backlog.add(msg);
			Iterator listeners = this.daemonListeners.iterator();
			while (listeners.hasNext()) {
				((IDaemonMessageListener) listeners.next()).addReceived(msg);
			}
		}
    }
	/**
	 * Called by start() while it holds initialUpdateLock with initialUpdated already true. Each
	 * replayed message therefore passes the check in addReceived() and reaches the backlog and the
	 * listeners in arrival order.
	 */
	private final void flushHeldMessages() {
		Iterator messages = this.heldMessages.iterator();
		while (messages.hasNext()) {
			addReceived((IDaemonMessage) messages.next());
		}
	}
	/**
	 * Unlike adds, removes are not held before the initial update. The backlog entry removed is
	 * the one equal to the message's counterpart, so the counterpart must compare equal to the
	 * stored add for the add to go.
	 */
	public void removeReceived(final IDaemonMessage msg) {
		synchronized (this.daemonListenersLock) {
			this.backlog.remove(msg.createCounterpart());
			Iterator listeners = this.daemonListeners.iterator();
			while (listeners.hasNext()) {
				((IDaemonMessageListener) listeners.next()).removeReceived(msg);
			}
		}
    }
    public void sourceReady(Object object) {
    
		// The source must be a daemon socket manager; any other object fails with
		// ClassCastException.
		IDaemonSocketManager manager = (IDaemonSocketManager) object;
    	FDebug.println(new StringBuffer().
    					append(this).
    					append(" notified of ready source from ").
    					append(manager).
    					append(", reregistering listeners...").
    					toString());
    	// Every locally known destination listener is registered again with the manager that
    	// became ready.
    	reregisterPacketListeners(manager);
    }
    /**
     * Dead sources and misread packets are only logged here; no listener is removed.
     */
    public void sourceDied(Object manager, Exception e) {
		FDebug.println(new StringBuffer().
						append(this).
						append(" notified of dead source from ").
						append(manager).
						append(", got ").
						append(FDebug.stackTrace(e)).
						toString());
    }
    public void packetReadingFailed(Object manager, Exception e) {
		String error = new StringBuffer().
						append(this).
						append(" notified of packet misreading from ").
						append(manager).
						append(", got ").
						append(FDebug.stackTrace(e)).
						toString();
		FDebug.println(error);
    }

    /**
     * Field initializers run before the constructor body, so the properties are already available
     * to it.
     */
    private final INetProperties netprops = Net.getSingleton().getProperties();
    /**
     * Constructor
     * 
     * @param daemonListeners a list where callins from the tcp daemon connections will be pushed
     * @param daemonListenersLock the mutex on the previous list
     */
    public TcpPacketTransport(final List daemonListeners, final Object daemonListenersLock) throws IOException {
		this(null, daemonListeners, daemonListenersLock);
	}

    
    /**
     * Constructor
     * 
     * @param netID the id to use, or null to derive one from the local address
     * @param daemonListeners a list where callins from the tcp daemon connections will be pushed
     * @param daemonListenersLock the mutex on the previous list
     */
	public TcpPacketTransport(final INetID netID, final List daemonListeners, final Object daemonListenersLock) throws IOException {
		this.daemonListeners = daemonListeners;
	    this.daemonListenersLock = daemonListenersLock;
		// Requiring any daemon overrides requiring the primary one: with both properties set,
		// primaryDaemon is false and every daemon manager is nonblocking.
		this.anyoldDaemon = this.netprops.isAnyolddaemonrequired();
		this.primaryDaemon = this.netprops.isPrimarydaemonrequired() && !this.anyoldDaemon;
		int daemonCount = this.netprops.getDaemonhostCount();
		// Having no daemon configured is a configuration error, and the transport is not built.
		if (daemonCount == 0) {
			throw new RuntimeException(new StringBuffer().
					append(this).
					append(" sees no daemons, ").
					append(Net.getSingleton().getProperties()).
					append(" has the responsibility of assuring this!").
					toString());
		}
		
		this.networkcount = this.netprops.getNodehostCount();
		FDebug.println(new StringBuffer().
						append(this).
						append(" counted ").
						append(this.networkcount).
						append(" home").
						append(this.networkcount > 1 ? "s" : "").
						toString());
		
		this.singleDaemon = !this.netprops.isMultipleDaemonhosts();
		
		this.singleNetwork = !this.netprops.isMultipleNetworks();
		
		this.outputConnectionsForwarder = new OutputConnectionsForwarder();
		
    	// One output connection set per network, indexed from 0 to networkcount - 1; the daemon
    	// managers below attach to these by index.
    	for (int i = 0; i<this.networkcount; i++) {
			IOutputConnections connections = new OutputConnections(i);
			FDebug.println(new StringBuffer().
							append(this).
							append(" created ").
							append(connections).
							toString());
			this.outputConnectionsForwarder.addOutputConnections(connections);
			//register the N instances
    	}
    	this.packetReceiverManager = new PacketReceiverManager();
    	// This object receives every incoming packet from packetReceiverManager and dispatches it
    	// in packetReceived().
    	this.packetReceiverManager.addPacketReceiverListener(this);
		if (!this.singleNetwork) {
			List connectionManagers = new ArrayList();
			for (int i = 0; i<this.netprops.getNodehostCount(); i++) {
				IConnectionManager manager = new ConnectionManager(i);
				connectionManagers.add(manager);
				
				FDebug.println(new StringBuffer().
								append(this).
								append(" (on multiple networks) created ").
								append(manager).
								toString());
			}
			
			//one connection manager per network, combined
			this.connectionManager = new MultipleConnectionManagers(connectionManagers);
		}
		else {
			this.connectionManager = new ConnectionManager();
			FDebug.println(new StringBuffer().
							append(this).
							append(" created ").
							append(this.connectionManager).
							toString());
		}
		this.connectionManager.addConnectionManagerListener(this.packetReceiverManager);
        
		if (!this.singleDaemon) {
			List daemonSocketManagers = new ArrayList();
			for (int i = 0; i<daemonCount; i++) {
				//daemons are spread round-robin over the networks
				int network = i%this.networkcount;
				// For example, three daemons on two networks land on networks 0, 1 and 0. Daemon
				// addresses are numbered from 1, so daemon i uses getDaemonAddress(i + 1).
				// networkcount must be above zero here, or the modulo throws ArithmeticException.
				NodeAddress members = this.connectionManager.getLocalAddress(network);
				NodeAddress daemonhost = this.netprops.getDaemonAddress(1 + i);
				IDaemonSocketManager dm;
				// When a primary daemon is required, only the first daemon gets a blocking
				// manager; all others are nonblocking.
				if (i == 0 && this.primaryDaemon) {
					dm = new BlockingDaemonSocketManager(i, daemonhost, members);
				}
				else {
					dm = new NonblockingDaemonSocketManager(i, daemonhost, members);
				}
				// Each daemon feeds the output connections of the network it was assigned to.
				dm.addDaemonMessageListener(this.outputConnectionsForwarder.getOutputConnections(network));
				daemonSocketManagers.add(dm);
			}
			long timeout = this.netprops.getDaemontimeout();
			this.daemonSocketManager = new MultipleDaemonSocketManagers(
				this.primaryDaemon,
				this.anyoldDaemon,
				daemonSocketManagers,
				timeout);
   
		}
		else {
			NodeAddress a = this.connectionManager.getLocalAddress();
			NodeAddress daemon = this.netprops.getDaemonAddress();
			
			// With a single daemon, primaryDaemon alone chooses blocking or nonblocking, and its
			// messages feed the output connections of network 0.
			this.daemonSocketManager = this.primaryDaemon ? new BlockingDaemonSocketManager(0,daemon,a) : 
										new NonblockingDaemonSocketManager(0, daemon, a);
			this.daemonSocketManager.addDaemonMessageListener(this.outputConnectionsForwarder.getOutputConnections(0));
		}
		// This object also listens, which drives addReceived(), removeReceived() and the
		// re-registration in sourceReady().
		this.daemonSocketManager.addDaemonMessageListener(this);
		
		
		// Deriving the id asks the connection manager for the local address, so this must come
		// after the managers are built.
		this.netID =
			netID == null ?
				NetID.createID(getLocalAddress().getInetAddress(), getLocalAddress().getPort()) :
				netID;
		// cyanidePill and rrManager exist only when their property is set; start() adds them as
		// packet listeners under the same properties, and otherwise they stay null.
		this.cyanidePill =
			this.netprops.isSuicidemessages() ?
					new DodgeThisListener(this.netID) :
					null;
		this.rrManager =
			this.netprops.isReplyrequest() ?
					new NodeReplyListener(this.netID, this) :
					null;
		

	}
    
	/**
	 * This method will return the local index address.
	 * 
	 * @return the local address
	 */
	public NodeAddress getLocalAddress() {
		return this.connectionManager.getLocalAddress();
	}

	/**
	 * This method will return the local index address.
	 * 
	 * @return the optional local address
	 */
	public NodeAddress getLocalAddress(final int index) {
		return this.connectionManager.getLocalAddress(index);
	}
	
	
	private void waitForConfirmation(final String dest, final boolean add) throws NetException {
		throw new UnsupportedOperationException();
	}
	
	/* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#addPacketListener(no.zenlara.net.IPacketListener)
	 */
	public void addPacketListener(final IPacketListener listener) {
		String destination = listener.getDestination();
		addTransportListener(destination, listener);
	}
	
	/* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#addTransportListener(java.lang.String, no.zenlara.net.ITransportListener)
	 */
	public void addTransportListener(final String destination, final ITransportListener listener) {
		// A null destination is rejected before anything is stored; an empty string is not.
		if (destination == null) { 
			throw new IllegalArgumentException(new StringBuffer().
				append(this).
				append(" could not add listener without destination attribute: ").
				append(listener).toString());
		}
		
		FDebug.println(new StringBuffer().
					append(this).
					append(" adds listener ").
					append(listener).
					append(" on destination ").
					append(destination).
					toString());
		synchronized (this.packetListenersLock) {
			// Stored locally before the daemon is told, and kept even when registration fails, so
			// the next sourceReady() re-registration tries it again.
			this.packetListeners.add(destination, listener);
			FDebug.println(new StringBuffer().
					append(this).
					append(" registers ").
					append(destination).
					toString());
			try {
				this.daemonSocketManager.registerWithDaemon(destination, listener);
			} catch (IOException e) {
				FDebug.println(new StringBuffer().
						append(this).
						append(" could not add ").
						append(listener).
						append(" on ").
						append(destination).
						append(", got ").
						append(e).
						toString());
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#addPacketListener(no.zenlara.net.IPacketListener, boolean)
	 */
	public void addPacketListener(final IPacketListener listener, final boolean block) throws NetException {
		String destination = listener.getDestination();
		addTransportListener(destination, listener, block);
	}
	
	/* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#addTransportListener(java.lang.String, no.zenlara.net.ITransportListener, boolean)
	 */
	public void addTransportListener(final String destination, final ITransportListener listener, final boolean block) throws NetException {
		addTransportListener(destination, listener);
		if (block) {
			waitForConfirmation(destination, true);
		}
	}
	
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#removePacketListener(no.zenlara.net.IPacketListener)
	 */
	public void removePacketListener(final IPacketListener listener) {
		String destination = listener.getDestination();
		removeTransportListener(destination, listener);

	}
	
	/* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#removeTransportListener(java.lang.String, no.zenlara.net.ITransportListener)
	 */
	public void removeTransportListener(final String destination, final ITransportListener listener) {

		FDebug.println(new StringBuffer().
						append(this).
						append(" removes listener ").
						append(listener).
						append(" from destination ").
						append(destination).
						toString());

		synchronized (this.packetListenersLock) {
			// Removed locally even if the daemon cannot be told; that failure is only logged.
			this.packetListeners.remove(destination, listener);
			FDebug.println(new StringBuffer().
					append(this).
					append(" deregisters ").
					append(destination).
					toString());
			try {
				this.daemonSocketManager.unregisterWithDaemon(destination, listener);
			} catch (IOException e) {
				FDebug.println(new StringBuffer().
						append(this).
						append(" could not remove ").
						append(listener).
						append(" from ").
						append(destination).
						append(", got ").
						append(e).
						toString());
			}
		}
	
	}
	    
    /* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#removePacketListener(no.zenlara.net.IPacketListener, boolean)
	 */
	public void removePacketListener(final IPacketListener listener, boolean block) throws NetException {
        String destination = listener.getDestination();
        removeTransportListener(destination, listener, block);

    }

	/* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#removeTransportListener(java.lang.String, no.zenlara.net.ITransportListener, boolean)
	 */
	public void removeTransportListener(final String destination, final ITransportListener listener, boolean block) throws NetException {
        removeTransportListener(destination, listener);
        if (block) {
            waitForConfirmation(destination, false);
        }
    }

    
    public void packetReceived(IPacket packet) {
	    // A proxy route forwards to the ">dest" this node registered for its listeners on "dest".
	    if (this.netprops.isUseproxy() && packet.getDestination().startsWith(">")) {
	    	// The packet itself is changed, so listeners see the stripped name: for example,
	    	// ">orders" is delivered as "orders". Without the proxy property, ">orders" is looked
	    	// up unchanged.
	    	packet.setDestination(packet.getDestination().substring(1));
	    }
	    // Listeners are called while the lock is held, so listener changes from other threads wait
	    // until dispatch ends. The receiving thread can still re-enter, because Java monitors are
	    // reentrant.
	    synchronized (this.packetListenersLock) {
			List values = this.packetListeners.getValues(packet.getDestination());
			// A packet with no listener is logged and dropped; the loop below then does nothing.
			if (values.isEmpty()) {
				FDebug.println(new StringBuffer().
								append(this).
								append(" had no listeners on subject ").
								append(packet.getDestination()).
								append(" discarding ").
								append(packet).
								toString());
			}
	    	for (Iterator iterator = values.iterator(); iterator.hasNext();) {
				ITransportListener listener = (ITransportListener) iterator.next();
	    		listener.packetReceived(packet);
			}
		}
	}
    
    
    
    private void reregisterPacketListeners(IDaemonSocketManager manager) {
    	synchronized (this.packetListenersLock) {
	       	// Returns early when there is nothing to re-register, which also skips the final log
	       	// line.
	       	if (this.packetListeners.isEmpty()) {
				return;
			}
			FDebug.println(new StringBuffer().
						append(this).
						append(" reregisters ").
						append(this.packetListeners).
						toString());
			for (Iterator destinationIterator = this.packetListeners.keySet().iterator(); destinationIterator.hasNext();) {
				String destination = (String) destinationIterator.next();
				// Destinations whose listener list has become empty are skipped.
				if (!this.packetListeners.isEmpty(destination)) {
					for (Iterator listenerIterator = this.packetListeners.getValues(destination).iterator(); listenerIterator.hasNext();) {
						// A failure affects only this listener; the loop goes on with the rest.
						try {
							ITransportListener listener = (ITransportListener) listenerIterator.next();
							FDebug.println(new StringBuffer().
									append(this).
									append(" reregisters ").
									append(listener).
									toString());
							manager.registerWithDaemon(destination, listener);
						} catch (IOException ex) {
							FDebug.println(new StringBuffer().
									append(this).
									append(" could not reregister destination ").
									append(destination).
									append(", got ").
									append(ex).
									toString());
						}
					}
				}
	        }
			
    	}
		// Logged only after the synchronized block has released the lock.
		FDebug.println(new StringBuffer().
						append(this).
						append(" has dropped lock on packetListeners").
						toString());
    }

	private final IOutputConnectionsForwarder outputConnectionsForwarder;
	private final IDaemonSocketManager daemonSocketManager;
	private final IConnectionManager connectionManager;
	private final boolean anyoldDaemon, primaryDaemon;
	private final IPacketListener cyanidePill;
	private final IRequestReplyManager rrManager;

    /**
     * Maps each destination to its listeners; guarded by packetListenersLock.
     */
    private final ReversibleListHash packetListeners = new ReversibleListHash();
	private final Object packetListenersLock = new Object();
    /**
     * The list and its lock come from the caller and are shared with it; every access here
     * synchronizes on daemonListenersLock.
     */
    private final List daemonListeners;
	private final Object daemonListenersLock;
	private final IPacketReceiverManager packetReceiverManager;

	/**
	 * Guards initialUpdated and heldMessages.
	 */
	private final Object initialUpdateLock = new Object();
	private boolean initialUpdated = false;
	
	/**
	 * Start the client daemon to start listen for messages.
	 */
	public void start() throws IOException {
		FDebug.println(new StringBuffer().
				append(this).
				append(" starting ").
				append(this.packetReceiverManager).
				toString());
		// Components start in this order, with the daemon managers last.
		this.packetReceiverManager.start();
		FDebug.println(new StringBuffer().
				append(this).
				append(" starting ").
				append(this.outputConnectionsForwarder).
				toString());
		this.outputConnectionsForwarder.start();
		FDebug.println(new StringBuffer().
				append(this).
				append(" starting ").
				append(this.connectionManager).
				toString());
		this.connectionManager.start();
		FDebug.println(new StringBuffer().
				append(this).
				append(" starting ").
				append(this.daemonSocketManager).
				toString());
		this.daemonSocketManager.start();

		// If the initial update times out, start() throws ConnectException and initialUpdated
		// stays false, so later adds keep being held.
		if (!this.daemonSocketManager.waitForInitialUpdate()) {
			throw new ConnectException(new StringBuffer().
					append(this.daemonSocketManager).
					append(" timed out before initial update was completed").
					toString());
		}
		
		synchronized (this.initialUpdateLock) {
			// The flag is set and the held messages are flushed under the lock that addReceived()
			// checks. An add arriving meanwhile waits, then goes straight to the listeners after
			// the flushed ones, so none is lost or reordered.
			this.initialUpdated = true;
			this.initialUpdateLock.notifyAll();
			flushHeldMessages();
		}
		
		// The optional listeners are added only after the initial update has completed.
		if (this.netprops.isSuicidemessages()) {
			addPacketListener(this.cyanidePill);
		}
		if (this.netprops.isReplyrequest()) {
			addPacketListener((IPacketListener) this.rrManager);
		}
		
	}

	public void close() throws IOException {
		FDebug.println(new StringBuffer().
						append(this).
						append(" initiates shutdown").
						toString());

		// Shuts down in this order: connection manager, packet receiver (cleared first), output
		// forwarder, then daemon managers. An IOException from any step skips the steps after it.
		this.connectionManager.stop();
		this.packetReceiverManager.clear();
		this.packetReceiverManager.stop();
		this.outputConnectionsForwarder.stop();
		this.daemonSocketManager.stop();
		
		FDebug.println(new StringBuffer().
						append(this).
						append(" completed shutdown").
						toString());
		
	}

	/**
	 * Send the packet to fast network.
	 */
	public void send(IPacket packet) throws IOException {
		
		// A destination of only whitespace counts as missing: "  " trims to "" and the send fails
		// with IOException.
		if ((packet.getDestination() == null || packet.getDestination().trim().equals(""))) {
			throw new IOException(new StringBuffer().
					append(this).
					append(" could not send ").
					append(packet).
					append(", no destination").
					toString());
		}
	
		this.outputConnectionsForwarder.send(packet);
		
	}

    /* (non-Javadoc)
	 * @see no.zenlara.net.ITransport#waitUntilReady()
	 */
    public boolean waitUntilReady() {
        // Performs the same wait that start() uses, but returns the result instead of throwing.
        return this.daemonSocketManager.waitForInitialUpdate();
    }
    

    public final ITransportPacketLogs getTransportPacketLogs() {
        // Returns null unless packet log listeners are configured.
        return this.netprops.isPacketloglisteners() ? Net.getNetSingleton().getTransportPacketLogs() : null;
    }
    /* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Before the initial update, the listener counts are left out.
		return new StringBuffer().
			append("TcpPacketTransport[@Net:").
			append(this.netID).
			append(" ").
			append(this.initialUpdated ?
				new StringBuffer().
				append(daemonListeners.size()).
				append(" daemonListeners, ").
				append(packetListeners.size()).
				append(" packetListeners").
				toString() :
				"initial update not completed").
			append("]").
			toString();
	}
	
}
