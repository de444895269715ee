/*
 * Runs the network layer behind the Net singleton: it owns a thread group, the net properties,
 * numbered TCP daemons, an optional proxy, packet logging and a TcpPacketTransport. The transport
 * field is the running state, so start and stop work under stateLock: start runs packet loggers,
 * then the proxy, then the transport, and stop closes the transport, stops loggers and wakes
 * destination waiters. Listeners added before start are buffered and handed to the transport with
 * their lock. The ID is created lazily or taken from the transport.
 */
package no.zenlara.net;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import no.zenlara.util.FDebug;
import no.zenlara.util.PropertyException;

class NetImpl extends Net {
    

    private static final class NetThreadGroup extends ThreadGroup {
	private final NetImpl netImpl;
	NetThreadGroup(NetImpl i) {
	    super(Thread.currentThread().getThreadGroup(), "no.zenlara.net.Net");
	    this.netImpl = i;
	}
	/**
	 * Always logs the exception and passes it to the parent group; threads outside this group and
	 * ThreadDeath also get a message on standard error.
	 */
	public void uncaughtException(Thread t, Throwable ex) {
	    if (t.getThreadGroup() != this) {
		String s =
		    this + " got uncaught exception " +
		    ex +
		    "  from unknown thread " + t +
		    ", stack trace:\n" +
		    "  " + FDebug.stackTrace(ex);
		System.err.println(s);
		FDebug.println(s);
	    }
	    if (ex instanceof ThreadDeath) {
		String s =
		    this + " got ThreadDeath: " + FDebug.stackTrace(ex) +
		    "\n, NOONE must call stop() on my threads, " +
		    " probably called on thread: " + t;
		System.err.println(s);
		FDebug.println(s);
	    }
	    String s = this + " notified that thread " + t +
		" got uncaught exception " + FDebug.stackTrace(ex);
	    FDebug.println(s);
	    getParent().uncaughtException(t, ex);	    
	}
	public String toString() {
	    return "NetThreadGroup[" + netImpl + " active count:" + activeCount() + "]";
	}
    }

    static ThreadGroup getGroup() {
	// Throws ClassCastException if the singleton is not a NetImpl.
	return ((NetImpl) Net.getSingleton()).getThreadGroup();
    }

    ThreadGroup getThreadGroup() {
	return group;
    }

    private final ThreadGroup group;
    private final Object stateLock = new Object();
    private TcpPacketTransport transport;
    private final INetProperties netprops;

    public INetProperties getProperties() {
	return netprops;
    }
    public InetAddress getInetAddress(int no) {
	return netprops.getInetAddress(no);
    }
    public List getInetAddresses() {
	return netprops.getInetAddresses();
    }

    /**
     * Reuses the daemon cached under this number or builds one from the configured host and port
     * and caches it before it is started.
     */
    private ITcpDaemon internalDaemon(int no) throws UnknownHostException, IOException {
	if (hasDaemon(no)) {
	    return (ITcpDaemon) daemons.get(new Integer(no));
	}
	else {
	    ITcpDaemon d =
		createDaemon(
		    netprops.getDaemonhost(no), 
		    netprops.getDaemonport(no));
	    daemons.put(new Integer(no), d);
	    return d;
	}
    }

    private final Map daemons = new HashMap();
    private final boolean hasDaemon(int no) {
	return daemons.containsKey(new Integer(no));
    }
    
    private final ITcpDaemon removed(int no) {
	return (ITcpDaemon) daemons.remove(new Integer(no));
    }

    public void startDaemons() throws UnknownHostException, IOException {
	int dhc = netprops.getDaemonhostCount();
	// Daemon numbers are 1-based, running from 1 to the configured host count.
	for (int i = 0; i < dhc; i++) startDaemon(i+1);
    }

    public void startDaemon(int no) throws UnknownHostException, IOException {
	if (hasDaemon(no)) {
	    return;
	}
	else {
	    // If start() throws, the daemon stays registered, so a later call for this number returns
	    // without retrying.
	    ITcpDaemon d = internalDaemon(no);
	    d.start();
	}
    }

    public ITcpDaemon getDaemon(int no) {
	return (ITcpDaemon) daemons.get(new Integer(no));
    }

    public void stopDaemon(int no) throws IOException {
	if (hasDaemon(no)) {
	    // The daemon is removed before stop(), so it is forgotten even if stop() throws.
	    ITcpDaemon d = removed(no);
	    d.stop();
	}
	else return;
    }

    public void stopDaemons() throws UnknownHostException, IOException {
	int dhc = netprops.getDaemonhostCount();
	// Only numbers 1 through the configured count are stopped; daemons started under other numbers
	// stay running.
	for (int i = 0; i < dhc; i++) stopDaemon(i+1);
    }

    public ITcpDaemon createDaemon(String host, int port) throws UnknownHostException, IOException {
	return createDaemon(InetAddress.getByName(host), port);
    }

    public ITcpDaemon createDaemon(InetAddress address, int port) throws IOException {
	ITcpDaemon d = new TcpDaemon(address, port);
	FDebug.println(this + " created " + d);
	return d;
    }
    
    private final List daemonListeners = new ArrayList();
    private final Object daemonListenersLock = new Object();

    /**
     * Once the transport runs, it adds the listener and first replays the destinations known.
     */
    public void addDaemonMessageListener(IDaemonMessageListener l) {
	synchronized (daemonListenersLock) {
	    if (transport != null) transport.addDaemonMessageListener(l);
	    else daemonListeners.add(DuplicateDestinationFilterer.wrap(l));
	}
    }

    public void removeDaemonMessageListener(IDaemonMessageListener l) {
	synchronized (daemonListenersLock) {
	    // Touches only the buffered list; removal succeeds only if wrap returns an object equal to
	    // the one stored by addDaemonMessageListener.
	    daemonListeners.remove(DuplicateDestinationFilterer.wrap(l));
	}
    }

    public void start() throws NetException, IOException {
	synchronized (stateLock) {
	    if (isActive()) throw new NetException("Transport already started");
	    startPacketLoggers();
	    startPossibleProxy();
	    startTransport();
	}
    }

    private void startPossibleProxy() {
	// Created at most once per instance and kept across stop and restart.
	if (netprops.isRunproxy() && proxy == null) {
	    proxy = new TcpProxy();
	}
    }
    private ITcpProxy proxy;

    private INetID netID;
    private final Object netIDLock = new Object();
    /**
     * Lazy and locked on netIDLock, which start does not hold while it waits for the daemon. Calling
     * it before start, including via toString, fixes the ID the transport will then use; otherwise
     * the transport supplies one. A port of 0..65535 fits the five port digits.
     */
    public INetID getNetID() {
	synchronized (netIDLock) {
	    if (netID == null) {
		try {
		    netID = NetID.createID(InetAddress.getLocalHost(), new Random().nextInt(65536));
		}
		catch (UnknownHostException e) {
		    throw new RuntimeException(this + " could not find localhost for NetID, got: " + e);
		}
	    }
	    return netID;
	}
    }

    /**
     * Locks are taken as stateLock, then daemonListenersLock, then netIDLock; getNetID and
     * addDaemonMessageListener each take only one of these, so they cannot deadlock with it, and
     * holding daemonListenersLock makes a listener land either in the list handed over or on the
     * transport.
     */
    private synchronized void startTransport() throws NetException, IOException {
	synchronized (stateLock) {
	    try {
		synchronized(daemonListenersLock) {
		  synchronized (netIDLock) {
		    if (netID == null) {
			transport = new TcpPacketTransport(daemonListeners, daemonListenersLock);
			netID = transport.getNetID();
		    }
		    else {
			transport = new TcpPacketTransport(netID, daemonListeners, daemonListenersLock);
		    }
		  }
		}
		try {
		    transport.start();
		}
		catch (IOException e) {
		    // Clearing the field keeps isActive false after a failed start; a ConnectException,
		    // being an IOException, passes through here and is wrapped below.
		    transport = null;
		    e.fillInStackTrace();
		    throw e;
		}
	    }
	    catch (ConnectException e) {
		throw new NetException(this + " could not start transport, got: " + e, e);
	    }
	}
    }

    private void stopInternal() throws NetException, IOException {
	synchronized (stateLock) {
	    stopTransport();
	    stopPacketLoggers();
	    // Waiters are woken last; since their destination was not seen, waitForDestination returns
	    // false.
	    stopWaiters();
	}
    }

    public void stop() throws NetException, IOException {
	synchronized (stateLock) {
	    if (inActive()) throw new NetException("Transport not started");
	    stopInternal();	    
	}
    }

    private synchronized void stopTransport() throws IOException {
	// If close throws, the field stays set and the net still counts as active.
	transport.close();
	transport = null;
    }

    public ITransport getTransport() throws NetException {
	synchronized (stateLock) {
	    if (inActive()) throw new NetException("Transport not started");
	    return transport;
	}
    }

    public boolean isActive() {
	synchronized (stateLock) {
	    return transport != null;
	}
    }
    private boolean inActive() {
	synchronized (stateLock) {
	    return !isActive();
	}
    }

    NetImpl()  throws PropertyException{
	this((Properties) null);
    }

    NetImpl(Properties p) throws PropertyException{
	// Without properties the configuration is loaded under the name netconf with override on;
	// given properties are used without override.
	this.netprops = p==null ? 
	    new NetPropertiesImpl("netconf", true): 
	    new NetPropertiesImpl(p, false);
	this.group = new NetThreadGroup(this);
	if (netprops.isPacketlog()) {
	    ITransportPacketLogs tpl = null;
	    boolean pl = false;
	    try {
		tpl = new TransportPacketLogs(netprops.getPacketlogclass());
		pl = true;
	    }
	    catch (Exception e) {
		FDebug.println(this + " could not create packetlogs, got " + e);
	    }
	    finally {
		this.transportPacketLogs = tpl;
		this.packetlog = pl;
	    }
	}
	else if (netprops.isPacketloglisteners()) {
	    packetlog = true;
	    transportPacketLogs = new ForwardingTransportPacketLogs();
	}
	else {
	    packetlog = false;
	    transportPacketLogs = null;
	}
    }

    public String toString() {
	return "Net[" + getNetID() + ", " + (isActive() ? "running" : "not running") + "]";
    }

    private final boolean packetlog;
    final boolean isPacketLog() {
	return packetlog;
    }
    
    private final ITransportPacketLogs transportPacketLogs;
    final ITransportPacketLogs getTransportPacketLogs() {
	return transportPacketLogs;
    }

    private void startPacketLoggers() {
	if (packetlog) {
	    transportPacketLogs.started();
	}
    }
    private void stopPacketLoggers() {
	if (packetlog) {
	    transportPacketLogs.stopped();
	}
    }

    public boolean waitUntilReady() {
	// Reads the field without stateLock; before start or after stop it is null and this throws
	// NullPointerException.
	return transport.waitUntilReady();
    }

    private final class DestWaiter extends AbstractDaemonMessageListener {
	private final String dest;
	private final Object lock = new Object();
	private boolean ok = false;

	public DestWaiter(String dest) {
	    this.dest = dest;
	}
	
	/**
	 * Only a message for the awaited destination sets ok; others are ignored.
	 */
	public void addReceived(IDaemonMessage ms) {
	    synchronized (lock) {
		if (ms.getDestination().equals(dest)) {
		    ok = true;
		    lock.notifyAll();
		}
	    }
	}
	
	/**
	 * Wakes the waiter without setting ok, so received returns false.
	 */
	public void interrupt() {
	    synchronized (lock) {
		lock.notifyAll();
	    }
	}

	public boolean received(long timeout) {
	    synchronized (lock) {
		// A match that arrived between registering the listener and this call is caught here
		// rather than lost.
		if (ok) return true;
		try {
		    // A timeout of 0 or less waits until a match or interrupt; a wakeup is not rechecked,
		    // and an interrupt restores the thread's interrupt flag and returns the current ok.
		    if (timeout > 0) lock.wait(timeout);
		    else             lock.wait();
		}
		catch (InterruptedException e) {
		    e.printStackTrace();
		    Thread.currentThread().interrupt();
		}
		return ok;
	    }
	}
    }

    private final Set waiters = Collections.synchronizedSet(new HashSet());
    private void stopWaiters() {
	// A synchronizedSet must be locked by hand while iterating.
	synchronized (waiters) {
	    Iterator it = waiters.iterator();
	    while (it.hasNext()) ((DestWaiter) it.next()).interrupt();
	    waiters.clear();
	}
    }


    public boolean waitForDestination(String destination) {
	return waitForDestination(destination, 0L);
    }

    public boolean waitForDestination(String destination, long timeout) {
	DestWaiter dw = new DestWaiter(destination);
	// Registered before the listener so stop can wake this waiter even if no message arrives.
	waiters.add(dw);
	this.addDaemonMessageListener(dw);
	boolean ok = dw.received(timeout);
	waiters.remove(dw);
	this.removeDaemonMessageListener(dw);
	return ok;
    }

}
