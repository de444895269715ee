package no.zenlara.net;

import java.net.UnknownHostException;

/**
 * A blocking socket manager
 */
class BlockingDaemonSocketManager extends AbstractDaemonSocketManager {

	// === Creation ===================================================================================

	/**
	 * Create a blocking socket manager listening on the given local port, connecting to the given daemon
	 * @param port the port we will listen for subscriptions to
	 * @param daemonAddress the address of the daemon
	 */
	public BlockingDaemonSocketManager(final int port, NodeAddress daemonAddress) throws UnknownHostException {
		// Builds the local address from the port alone and uses index 0.
		this(daemonAddress, NodeAddress.create(port));
	}

	/**
	 * Create a blocking socket manager with index 0 to the given daemon.
	 */
	public BlockingDaemonSocketManager(NodeAddress daemonAddress, NodeAddress localAddress) 
		throws UnknownHostException {
		this(0, daemonAddress, localAddress);
	}

	/**
	 * Every constructor ends here. The index shows up only in toString and the constructor's debug
	 * line.
	 */
	public BlockingDaemonSocketManager(final int index, NodeAddress daemonAddress, NodeAddress localAddress) 
		throws UnknownHostException {
		super(index, daemonAddress, localAddress);
	}

	/**
	 * Prefixes the base description so log lines show the blocking variant.
	 */
	public String toString() {
		return "Blocking"+super.toString();
	}
	
}
