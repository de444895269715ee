package no.zenlara.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.zenlara.util.FDebug;

/**
 *	A  daemon socket manager brings together a socket, a receiver thread and
 *	operations to manage the socket and send packets to the daemon.  This class
 *	starts the thread and reads packets from the socket in the run method and
 *	handle exceptions that may occur, ensuring that the connection is
 *	reestablished when the daemon comes back.
 */
abstract class AbstractDaemonSocketManager implements IDaemonSocketManager, Runnable {

	/**
	 * Evaluated once per class load. When it holds, closeDaemonSocket shuts down input and output
	 * before closing the socket.
	 */
	private static final boolean oneThree = FDebug.vmVersion("1.3");

	// === Lock handling ================================================================
	
	private final Object initialUpdateLock = new Object();
	/**
	 * Reset to false on start and before every reconnect. Set to true only by the
	 * InitialUpdateCompleted meta message. Waiting and notifying happen under initialUpdateLock.
	 */
	private boolean initialUpdateCompleted = false;

	/**
	 * Counted on the reader thread only and never reset on reconnect, so they accumulate across
	 * connections.
	 */
	private int addsReceived;
	private int removesReceived;

	/**
	 * Does a single wait of at most getTimeout() ms, or an unbounded one if that is 0, then
	 * returns the flag as it is. An interrupt ends the wait early with the same result, and the
	 * interrupt status is kept.
	 */
	public boolean waitForInitialUpdate() {
		synchronized(initialUpdateLock) {
			if (initialUpdateCompleted) {
				return true;
			}
			try {
				initialUpdateLock.wait(getTimeout());
				return initialUpdateCompleted;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return initialUpdateCompleted;
			}
		}
	}
	
	/**
	 * Runs its body only on the first transition, so repeated meta messages log and notify once.
	 */
	private void initialUpdateCompleted() {
		synchronized(initialUpdateLock) {
			if (!initialUpdateCompleted) {
				FDebug.println(this+" completes initial update");
				initialUpdateCompleted = true;
				initialUpdateLock.notifyAll();
			}
		}
	}
	
	// === Operation handling ========================================================
	
	private final boolean packetlog = NetImpl.getNetSingleton().isPacketLog();
	private final ITransportPacketLogs logs = NetImpl.getNetSingleton().getTransportPacketLogs();

	private final NodeAddress localAddress;

	protected final NodeAddress getLocalAddress() {
		return localAddress;
	}
	
	/** Started flag */
	private boolean started = false;
	public boolean isStarted() {
		return started;
	}
	
	/* The thread that will read packets from the daemon */
	private Thread thread;

	/** Stopped flag */
	private boolean stopped = false;

	public boolean isStopped() {
		return stopped;
	}
	
	/*== Socket handling ============================================================*/
	private final NodeAddress daemonAddress;
	
	/** The address of the daemon */
	protected final NodeAddress getDaemonAddress() {
		return daemonAddress;
	}

	/** True if there was not possible to connect last time; this is the normal
	 * situation for output connections that need to be started but that has no
	 * events generated
	 */
	private boolean gaveUpLastTime;
	
	/** True if there was not possible to connect last time; this is the normal
	 * situation for output connections that need to be started but that has no
	 * events generated
	 */
	protected boolean gaveUpLastTime() {
		return gaveUpLastTime;
	}
	
	/** Socket connected to the daemon */
	private Socket daemonSocket;

	/** Socket connected to the daemon */
	protected final Socket getDaemonSocket() {
		return daemonSocket;
	}

	/** The input stream corresponding to the packets received from the daemon.
	 */
	private PacketInputStream inStream;

	/** The input stream corresponding to the packets received from the daemon.
	 */
	protected final PacketInputStream getInStream() {
		return inStream;
	}

	/** This is the timeout as a constant, reused as default timeout when
	 * ensuring the daemon socket
	 */
	private final int timeout;

	/** This is the timeout as a constant, reused as default timeout when
	 * ensuring the daemon socket
	 */
	protected final int getTimeout() {
		return timeout;
	}

	/**
	 * The index of this socket manager
	 */
	private final int index;
	
	// === Operation  listeners ===========================================================

	private final Object daemonOperationListenersLock = new Object();
	/**
	 * Callbacks run while this lock is held. A listener must not add or remove operation listeners
	 * from inside a callback: the lock is reentrant and the ArrayList iterator would throw
	 * ConcurrentModificationException.
	 */
	private final List daemonOperationListeners = new ArrayList();

	/**
	 * Add an <code> IDaemonOperationListener </code> to receive information about the
	 * state of connection to the daemon.
	 */
	public void addDaemonOperationListener(IDaemonOperationListener l) {
		synchronized(daemonOperationListenersLock) {
			daemonOperationListeners.add(l);
		}
	}

	/**
	 * Remove an <code> IDaemonOperationListener </code> from this connection
	 */
	public void removeDaemonOperationListener(IDaemonOperationListener l) {
		synchronized(daemonOperationListenersLock) {
			daemonOperationListeners.remove(l);
		}
	}

	/**
	 * Forwards sourceReady to all <code> IDaemonOperationListener </code>s 
	 */
	protected void forwardReady() {
		synchronized(daemonOperationListenersLock) {
			for (Iterator i = daemonOperationListeners.iterator(); i.hasNext();) {
				IDaemonOperationListener l = (IDaemonOperationListener) i.next();
				l.sourceReady(this);
			}
		}
	}

	/**
	 * Forwards sourceDied to all <code> IDaemonOperationListener </code>s 
	 * @param e exception that caused the connection to die
	 */
	protected void forwardDeath(Exception e) {
		synchronized(daemonOperationListenersLock) {
			for (Iterator i = daemonOperationListeners.iterator(); i.hasNext();) {
				IDaemonOperationListener l = (IDaemonOperationListener) i.next();
				l.sourceDied(this, e);
			}
		}
	}

	/**
	 * Forwards packetReadingFailed to all <code> IDaemonOperationListener </code>s 
	 * @param e exception that was thrown failure
	 */
	protected void forwardFailed(Exception e) {
		synchronized(daemonOperationListenersLock) {
			for (Iterator i = daemonOperationListeners.iterator(); i.hasNext();) {
				IDaemonOperationListener l = (IDaemonOperationListener) i.next();
				l.packetReadingFailed(this, e);
			}
		}
	}

	// === Message listeners ==============================================================

	private final List daemonMessageListeners = new ArrayList();
	
	/**
	 * Add an <code> IDaemonMessageListener </code> to receive messages from this
	 * transport.  No consideration is given towards threading, so any parallel
	 * processing will have to be handled explicitely by the implementation
	 * @param listener the daemon message listener
	 */
	public void addDaemonMessageListener(IDaemonMessageListener listener) {
		// Unlike the operation listeners, this list has no lock while the reader thread iterates
		// it. Register before start.
		daemonMessageListeners.add(listener);
	}
	
	/**
	 * Remove a daemon message listener
	 * @param listener the daemon message listener
	 */
	public void removeDaemonMessageListener(IDaemonMessageListener listener) {
		daemonMessageListeners.remove(listener);
	}
	
	/**
	 * Forward a message from the daemon to the message listeners
	 * @param msg data from the daemon
	 */
	protected void forwardDaemonMessage(IDaemonMessage msg) {
		// Non-meta messages must be either add or remove. Anything else throws, and run reports it
		// through forwardFailed without dropping the connection.
		if (!msg.isMeta()) {
			if (msg.isAdd()) {
				addsReceived++;
				for (Iterator iter = daemonMessageListeners.iterator(); iter.hasNext();) {
					IDaemonMessageListener listener = (IDaemonMessageListener) iter.next();
					listener.addReceived(msg);
				}
			} else if (msg.isRemove()) {
				// A remove that arrives before the initial update is only logged; it is still
				// counted and forwarded.
				if (!initialUpdateCompleted) {
					FDebug.println(this+" received remove: "+msg+
							" before initialUpdateCompleted");
				}
				removesReceived++;
				for (Iterator iter = daemonMessageListeners.iterator(); iter.hasNext();) {
					IDaemonMessageListener listener = (IDaemonMessageListener) iter.next();
					listener.removeReceived(msg);
				}
			} else {
				throw new RuntimeException(this+" not able to handle unknown message: "
						+msg);
			}
		} else {
			// Meta messages other than InitialUpdateCompleted are ignored apart from the log line
			// below.
			if (!initialUpdateCompleted && msg.isMeta("InitialUpdateCompleted")) {
				initialUpdateCompleted();
			}
		}
		FDebug.println(this+" forwarded "+msg+" to "+daemonMessageListeners.size()+" listeners");
	}

	// === Creation ====================================================================

	/**
	 * Creates a daemon socket manager that will connect to a specified
	 * daemon using a continually working thread of execution.
	 * @param index the index of this socket manager
	 * @param daemonAddress the address of the daemon
	 * @param localAddress the address listened to
	 */
	public AbstractDaemonSocketManager(final int index, NodeAddress daemonAddress, NodeAddress localAddress) 
		throws UnknownHostException {
		INetProperties netproperties = Net.getSingleton().getProperties();
		// This one value bounds waitForInitialUpdate and the connect in start. Unregister also
		// uses it, falling back to 5000 ms when it is 0 or less.
		this.timeout = netproperties.getDaemontimeout();
		this.index = index;
		this.daemonAddress = daemonAddress;
		FDebug.println(this+" is #"+index+", found address "+this.daemonAddress);
		this.localAddress = localAddress;
		this.useproxy = Net.getSingleton().getProperties().isUseproxy();
	}

	private final boolean useproxy;
	
	private long restarts = 0;
	
	/**
	 * The flag reset and the connect run under initialUpdateLock, so waitForInitialUpdate callers
	 * block until the connect returns. If the connect throws, started stays false and start can be
	 * called again.
	 */
	public void start() throws IOException {
		FDebug.println(this+" asked to start"+(started ? " again!" : ""));
		if (!started) {
			synchronized (initialUpdateLock) {
				initialUpdateCompleted = false;
				ensureDaemonSocket(timeout);
			}
			// stop during the connect loop ends it without a socket. No thread is made, and
			// started stays false.
			if (stopped) {
				FDebug.println(this+" stillborn, could connect before closing");
				return; 
			}
			started = true;
			// The thread field is set before start() so the identity check in run succeeds from
			// its first pass.
			thread = new Thread(NetImpl.getGroup(), this,
					"Thread: AbstractDaemonSocketManager on "+getDaemonSocket());
			thread.start();
			FDebug.println(this+" started "+thread);
		}
	}
	
	/**
	 * Stop this daemon socket manager.  
	 * This will also close both in- and out-streams.
	 */
	public void stop() throws IOException {
		// stop is final: a later start finds stopped set, skips the connect and returns without a
		// thread. Clearing thread and setting stopped before the streams are closed makes the
		// reader's failing read look intentional rather than trigger a reconnect.
		FDebug.println(this+" was asked to stop"+(stopped ? " again!" : ""));
		if (!stopped) {
			thread = null;
			stopped = true;
			cleanOldInput();
		}
	}
	
	/**
	 * Restarts the daemon socket; if it cannot create a socket the first time
	 * around it will continue to retry until an external process closes the
	 * socket manager
	 */
	protected void restartDaemonSocket() {
		// Connects with no timeout and only logs an IOException. It returns once connected or
		// stopped.
		restartDaemonSocketInternal();
	}

	/**
	 * Restarts the daemon socket, blocking until connected or until the
	 * timeout, if positive, has passed
	 */
	protected void restartDaemonSocket(int timeout) throws IOException {
		restartDaemonSocketInternal(true, timeout);
	}
	
	/**
	 * Register a daemon subscription on a given pattern with a transport
	 * listener attached.  The pipe must be connected and usable when the call
	 * is made.  If not, it must be closed.  If an exception ocurring during a
	 * write operation is not triggered, the incoming stream will catch it..
	 * @param destination the pattern
	 * @param listener the transport listener that will listen to this pattern
	 */
	public void registerWithDaemon(String destination, ITransportListener listener) 
		throws IOException {
		registerWithDaemonInternal(destination, listener);
	}

	/**
	 * Unregister a daemon subscription on a given pattern with a transport
	 * listener attached.  The pipe must be connected and usable when the call
	 * is made.  If not, it must be closed.  If an exception ocurring during a
	 * write operation is not triggered, the incoming stream will catch it..
	 * @param destination the pattern
	 * @param listener the transport listener that will listen to this pattern
	 */
	public void unregisterWithDaemon(String destination, ITransportListener listener) 
		throws IOException {
		unregisterWithDaemonInternal(destination, listener);
	}
	
	/**
	 * Send a packet to the daemon.  The pipe must be connected and usable when
	 * the call is made.  If not, it must be closed.  If an exception ocurring
	 * during a write operation is not triggered, the incoming stream will catch
	 * it..  No timeouts.
	 * @param packet The packet to send.
	 */
	protected void sendToDaemon(IPacket packet) throws IOException {
		sendToDaemonInternal(packet);
	}
	
	/**
	 * Send a message to the daemon.  The pipe must be connected and usable when
	 * the call is made.  If not, it must be closed.  If an exception ocurring
	 * during a write operation is not triggered, the incoming stream will catch
	 * it..  No timeouts.
	 * @param message The DaemonMessage to send
	 */
	protected void sendToDaemon(IDaemonMessage message) throws IOException {
		sendToDaemonInternal(createPacket(message));
	}
	
	/**
	 * Send a packet to the daemon.  
	 * @param packet The packet to send.
	 * @param timeout The number of milliseconds to wait for a contact with
	 *        the daemon
	 */
	protected void sendToDaemon(IPacket packet, int timeout) throws IOException {
		sendToDaemonInternal(packet, timeout);
	}
	
	/**
	 * Send a message to the daemon.  The pipe must be connected and usable when
	 * the call is made.  If not, it must be closed.  If an exception ocurring
	 * during a write operation is not triggered, the incoming stream will catch
	 * it
	 * @param message The DaemonMessage to send
	 * @param timeout The number of milliseconds to wait for a contact with
	 *        the daemon
	 */
	protected void sendToDaemon(IDaemonMessage message, int timeout) throws IOException {
		sendToDaemonInternal(createPacket(message), timeout);
	}
	
	/** Creates a packet from a daemon message.
	 * @param message The daemon message to be converted into a packet
	 * @return a daemon packet holding the message
	 */
	protected IPacket createPacket(IDaemonMessage message) throws IOException {
		return new DaemonPacket(message.asFTree());
	}
	
	/**
	 * Make sure that the input stream is resolved
	 */
	protected void resolvePacketInput() throws IOException {
		resolvePacketInputInternal();
	}
	
	public String toString() {
		// Example while still updating: "...started, updating, received 4 adds, (re)started 0
		// times]". Once complete: "...started, 2 removes/4 adds, ...".
		return "DaemonSocketManager["+daemonAddress+", index:"+index+" ->"+getDaemonSocket()+", "+
				(stopped ? "stopped" : (started ? "started" : "not started"))+", "+
				(initialUpdateCompleted ? removesReceived+ " removes/"+addsReceived : 
					"updating, received " + addsReceived)+" adds, (re)started "+restarts+" times]";
	}
	
	// === Protected internal interface ================================================

	/**
	 * Creates the daemon message that will make it possible to register
	 * with the daemon on the other end
	 * @param destination the pattern
	 * @param l the transport listener that will listen to this pattern
	 * @return the daemon message that should be sent to the daemon
	 */
	protected IDaemonMessage createRegisterMessage(String destination,
			ITransportListener l) {
		// The message records whether the listener is blocking, plus the local address and the
		// proxy flag. Its origin is the daemon address.
		DaemonMessage m = new DaemonMessage(destination, 
				l instanceof IBlockingPacketListener, localAddress, useproxy);
		m.setOrigin(daemonAddress);
		return m;
	}

	/**
	 * Creates the daemon message that will make it possible to unregister with 
	 * the daemon on the other end
	 * @param destination the pattern
	 * @param l the transport listener that will listen to this pattern
	 * @return the daemon message that should be sent to the daemon
	 */
	protected IDaemonMessage createUnregisterMessage(String destination,
			ITransportListener l) {
		// The listener argument plays no part in an unregister message.
		DaemonMessage m = new DaemonMessage(false, destination, localAddress, useproxy);
		m.setOrigin(daemonAddress);
		return m;
	}

	/**
	 * Close the input stream and the daemon socket, logging any failure
	 */
	private void cleanOldInput() {
		// The stream is closed before the socket. Each failure is caught separately, so a failing
		// stream close does not skip the socket close.
		try {
			closeInputStream();
		} catch (IOException e) {
			FDebug.println(this+" could not close stream "+inStream
					+", got exception "+e);
			FDebug.printStackTrace(e);
			// assume it closed anyway, but it would have to be pretty rare
		}
		try {
			closeDaemonSocket();
		} catch (IOException e) {
			FDebug.println(this+" could not close socket "+getDaemonSocket()
					+", got exception "+FDebug.stackTrace(e));
			// assume it closed anyway, but it would have to be pretty rare
		}
	}

	private void closeInputStream() throws IOException {
		if (inStream!=null) {
			inStream.close();
			inStream = null;
		}
	}

	private void closeDaemonSocket() throws IOException {
		if (daemonSocket!=null) {
			if (oneThree) {
				daemonSocket.shutdownInput();
				daemonSocket.shutdownOutput();
			}
			daemonSocket.close();
			// A null socket means "not connected"; ensureDaemonSocketInternal reconnects only in
			// that state.
			daemonSocket = null;
		}
	}

	/**
	 * Create a new daemon socket, retrying every second until connected or stopped
	 * @param blocking true if the call should block until it can connect
	 * @param timeout if positive, the number of milliseconds until the connect
	 *        attempt times out with a NetConnectTimeoutException, otherwise
	 *        retry forever
	 */
	private void createNewDaemonSocket(boolean blocking, int timeout)
	throws IOException {
		// A timeout applies only when blocking and positive; otherwise the loop runs until
		// connected or stopped. It is checked only after a failed attempt, which is followed by a
		// 1 s sleep. Example: with 2500 ms, attempts fail at about 0, 1, 2 and 3 s, and the one at
		// 3 s throws.
		boolean timeLimited = blocking && (timeout>0);
		final long time = System.currentTimeMillis();
		boolean connected = false;
		FDebug.println(this+" connecting to "+daemonAddress+", timeout:"+
			(timeLimited ? timeout+"ms" : "<none>"));
		// Failure logging backs off: the first message comes after 2 s, then after 4 s, 8 s and so
		// on, and only when debugging.
		long connectFailedNotifyTime = 2000;
		int connectFails = 0;
		do {
			try {
				daemonSocket = daemonAddress.createSocket(); 
				connected = true;
			} catch(IOException e) {
				// stop ends the loop quietly: no exception, connected false, socket null.
				if (isStopped()) {
					// stream was closed, didn't expect connect to succeed
					FDebug.println(this+" was stopped, got "+e+" trying to connect, will now exit.");
					break;
				}
				long timeSinceStart = System.currentTimeMillis()-time;
				connectFails++;
				if (FDebug.debug && (timeSinceStart > connectFailedNotifyTime)) {
					// print connect failed notification until 2 seconds, then double time between each commentary 
					connectFailedNotifyTime *= 2;
					FDebug.println(this+" has failed "+connectFails+" times, got "+e+", retrying in 1s");
				}
				try {
					// The catch below handles only InterruptedException, so the timeout exception
					// leaves the method; the finally still records gaveUpLastTime.
					if (timeLimited && (timeSinceStart > timeout)) {
						throw new NetConnectTimeoutException(this+" timed out on connect, "+
								timeout+"ms timeout");
					}
					Thread.sleep(1000);
				} catch(InterruptedException ex) {
					throw new NetConnectInterruptedException(this+" was interrupted on connect, "+
							(System.currentTimeMillis()-time)+"ms passed");
				}
			} finally {
				// True after any attempt that left no socket, including the stopped and timeout
				// exits.
				gaveUpLastTime = daemonSocket==null;
			}
		} while(!connected && !isStopped());
		FDebug.println(this+(connected ? " connected to "+daemonSocket
			: " stillborn")+" in "+Thread.currentThread());
		if (connected && !gaveUpLastTime && daemonSocket==null) {
			throw new RuntimeException(this+" claims to be connected, but daemonSocket was "
					+daemonSocket);
		}
		// Skipped on the stopped exit, where no socket was made.
		if (connected) forwardReady();
	}

	/**
	 * Register a daemon subscription on a given pattern with a transport
	 * listener attached.  The pipe must be connected and usable when the call
	 * is made.  If not, it must be closed.  If an exception ocurring during a
	 * write operation is not triggered, the incoming stream will catch it..
	 * @param destination the pattern
	 * @param listener the transport listener that will listen to this pattern
	 */
	protected final void registerWithDaemonInternal(String destination, 
			ITransportListener listener) 
		throws IOException {
		IDaemonMessage message = createRegisterMessage(destination, listener);
		try {
			sendToDaemon(message);
			FDebug.println(this+" registered "+listener+" with message "+message);
		} catch (IOException e) {
			// Once stopped, a failed register is silently dropped instead of thrown.
			if (isStopped()) {
				/* if we were closed and couldn't register this, we suspect it's because we
				 * were not allowed to send to a closed socket */
				return;
			}
			FDebug.println(this+" could not register "+destination+" with tcp daemon,"+
					" got "+e);
			// Resets the stack trace to this rethrow point.
			e.fillInStackTrace();
			throw e;
		}
	}

	/**
	 * UnRegister a daemon subscription on a given pattern with a transport
	 * listener attached.  The pipe must be connected and usable when the call
	 * is made.  If not, it must be closed.  If an exception ocurring during a
	 * write operation is not triggered, the incoming stream will catch it..
	 * @param destination the pattern
	 * @param listener the transport listener that will listen to this pattern
	 */
	protected final void unregisterWithDaemonInternal(String destination, 
			ITransportListener listener) 
		throws IOException {
		FDebug.println(this+" tries to unregister "+listener+" from "+destination);
		IDaemonMessage message = createUnregisterMessage(destination, listener);
		try {
			// Bounded wait, so unregistering never blocks forever on an unreachable daemon.
			sendToDaemon(message, (timeout<=0 ? 5000 : timeout));
		} catch(IOException e) {
			FDebug.println(this+" could not unregister "+destination+", got "+e);
			throw e;
		}
	}
		

	/**
	 * Send a packet to the daemon.  The pipe must be connected and usable when
	 * the call is made.  If not, it must be closed.  If an exception ocurring
	 * during a write operation is not triggered, the incoming stream will catch
	 * it..  No timeouts.
	 * @param packet The packet to send.
	 */
	protected final void sendToDaemonInternal(IPacket packet) throws IOException {
		// A timeout of 0 means wait for the connection indefinitely. This goes through the
		// overridable sendToDaemon.
		sendToDaemon(packet, 0);
	}

	/**
	 * Send a packet to the daemon.
	 * @param packet The packet to send.
	 * @param timeout If zero or less, we wait indefinitely until connection is made,
	 *        otherwise an IOException is thrown if we can not connect
	 */
	protected final void sendToDaemonInternal(IPacket packet, int timeout) throws IOException {
		if (isStopped()) {
			throw new IOException(this+" stopped, could not send packet "+packet);
		}
		ensureDaemonSocket(timeout);
		// With a positive timeout a failed connect normally throws earlier. This catches a connect
		// that stop skipped or cut short.
		if (getDaemonSocket()==null) {
			if (!gaveUpLastTime) {
				FDebug.println("Invariant violation, "+this+" should have gaveUpLastTime == true");
			}
			throw new IOException(this+" gave up connecting last time, could not send "+packet);
		}
		/* no point keeping this guy around for any length of time */
		PacketOutputStream out= new PacketOutputStream(getDaemonSocket().getOutputStream());
		FDebug.println(this+" tries to send "+packet+" to daemon on "+getDaemonSocket());
		// With packet logging on, success goes to logs.out and failure to logs.notSent before the
		// exception is rethrown.
		if (packetlog) {
			try {
				out.writePacket(packet);
				if (FDebug.debug) packet.sent(getDaemonSocket());
				logs.out(String.valueOf(getDaemonSocket()), packet);
			} catch (IOException e) {
				logs.notSent(String.valueOf(getDaemonSocket()), packet, e);
				e.fillInStackTrace();
				throw e;
			}
		} else {
			out.writePacket(packet);
			if (FDebug.debug) packet.sent(getDaemonSocket());
		}
		FDebug.println(this+" sent "+packet+" to daemon on "+getDaemonSocket());
	}

	/**
	 * Make sure that the input stream is resolved
	 */
	protected final void resolvePacketInputInternal() throws IOException {
		// Only a stop ends this loop with an exception. While running, IOExceptions are retried,
		// and ensureDaemonSocket(0) itself sleeps 1 s between failed connects.
		if (inStream == null) {
			/* retry until daemon takes us or this daemon is shut down */
			do { 
				try {
					ensureDaemonSocket(0);
					// ensured - not stopped, no error, connected
					inStream = new PacketInputStream(getDaemonSocket().getInputStream());
				} catch (IOException e) {
					if (isStopped()) {
						// we are closed, rethrow the exception and bail out
						e.fillInStackTrace();
						throw e;
					}
				}
			} while(inStream == null);
		}
	}

	// === Restarting ===========================================================================

	/**
	 * Restarts the daemon socket; if it cannot create a socket the first time
	 * around it will continue to retry until an external process closes the
	 * socket manager
	 */
	protected final void restartDaemonSocketInternal() {
		FDebug.println(this+" now restarting "+getDaemonSocket());
		try {
			restartDaemonSocket(0);
		} catch (IOException e) {
			FDebug.println(this+" could not restart socket, got exception "+e);
		}
	}

	/**
	 * Closes the old socket and input stream and ensures a new daemon socket
	 */
	protected final void restartDaemonSocketInternal(boolean blocking, int timeout) throws IOException {
		// Closing first leaves the socket null, so ensureDaemonSocket makes a fresh connection
		// instead of keeping the old one.
		cleanOldInput();
		ensureDaemonSocket(blocking, timeout);
	}

	/**
	 * Ensures that the daemon socket is up before attempting to use it, waiting
	 * without timeout for the connect to complete.
	 */
	protected void ensureDaemonSocket() throws IOException {
		ensureDaemonSocket(0);
	}

	/**
	 * Ensures that the daemon socket is up before attempting to use it.
	 * @param timeout if non-positive we assume that we require the connect to
	 *        complete, otherwise, we will wait timeout milliseconds for the connect
	 *        to finish and otherwise abort with a NetConnectTimeoutException
	 */
	protected void ensureDaemonSocket(int timeout) throws IOException {
		ensureDaemonSocket(true, timeout);
	}

	/**
	 * Ensures that the daemon socket is up before attempting to use it.
	 * @param blocking true if the timeout should be applied while connecting
	 * @param timeout if positive, the number of milliseconds to wait for the connect
	 */
	protected void ensureDaemonSocket(boolean blocking, int timeout) throws IOException {
		ensureDaemonSocketInternal(blocking, timeout);
	}
		
	/**
	 * Ensures that the daemon socket is up before attempting to use it.
	 * @param blocking true if the timeout should be applied while connecting
	 * @param timeout if positive, the number of milliseconds to wait for the connect
	 */
	protected final void ensureDaemonSocketInternal(boolean blocking, int timeout) throws IOException {
		/* only connect if there is no socket and we are not stopped */
		if (daemonSocket==null && !isStopped()) {
			createNewDaemonSocket(blocking, timeout);
		}
	}

	// === Execution ==============================================================

	/**
	 * This is the run method for the thread that
	 * reads packets from the daemon and forwards them to whomever is supposed
	 * to receive them.  The loop ends when the thread field no longer refers
	 * to the running thread, f.i. after stop.
	 */
	public void run() {
		// Ends once thread no longer names this thread. Ill-formed messages and
		// NotAPacketException are reported through forwardFailed and reading goes on. Any other
		// exception counts as a lost connection.
		Thread current = Thread.currentThread();
		/* run until stop() clears the thread field */
		for(;current==thread;) {
			try {
				resolvePacketInput();
				/* TODO: subthread would be most appropriate here */
				/* fall through if we are stopped */
				if (!isStopped()) {
					IPacket daemonPacket = inStream.readPacket();
					FDebug.println(this+" received "+daemonPacket);
					if (packetlog) {
						logs.in(String.valueOf(getDaemonSocket()), daemonPacket);
					}
					try {
						// Failures while building or dispatching the message are reported but keep
						// the connection.
						IDaemonMessage msg = new DaemonMessage(daemonPacket);
						forwardDaemonMessage(msg);
					} catch(Exception e) {
						// complaining about ill-formed message
						forwardFailed(e);
					}
				}
			} catch (NotAPacketException e) {
				if (isStopped()) {
					/* got exception because we were stopped intentionally, stop completely */
					FDebug.println(this+" dies on "+e);
					// stop cleared thread before closing the stream, so the loop check now ends
					// the loop.
					continue;
				}
				FDebug.println(this+" received illegal packet, got "+e);
				if (packetlog) {
					logs.notRec(String.valueOf(getDaemonSocket()), null, e);
				}					
				forwardFailed(e);
			} catch (Exception e) {
				if (isStopped()) {
					/* got exception because we were stopped intentionally, don't restart */
					FDebug.println(this+" stopped, gets anticipated exception: "+e);
					continue;
				}
				FDebug.println(this+" got exception "+e+", will reconnect");
				if (packetlog) {
					logs.notRec(String.valueOf(getDaemonSocket()), null, e);
				}
				forwardDeath(e);
				// The lock is held through the reconnect, so initial-update waiters whose wait
				// times out block until it returns. After it, they wait for the new connection's
				// initial update.
				synchronized(initialUpdateLock) {
					initialUpdateCompleted = false;
					restarts++;
					restartDaemonSocket();
				}
			}
		}
		FDebug.println(this+" stops ");
	}

}
