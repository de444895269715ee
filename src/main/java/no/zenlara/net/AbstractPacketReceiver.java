package no.zenlara.net;

/**
 * Base packet receiver that forwards received packets to a single
 * IPacketReceiverListener.
 */
public abstract class AbstractPacketReceiver implements IPacketReceiver {

	private IPacketReceiverListener listener;

	// === IPacketReceiver ===================================================================
	
	/**
	 * Sets the listener that will receive the packets; only one listener is supported
	 * @param l the packet receiver listener
	 */
	public void addPacketReceiverListener(IPacketReceiverListener l) {
		// Single listener only: a second add throws until remove has cleared the first.
		if (listener!=null) {
			throw new RuntimeException(this+" needs listener collection");
		}
		this.listener = l;
	}

	/**
	 * Clears the listener whatever l is passed.
	 */
	public void removePacketReceiverListener(IPacketReceiverListener l) {
		listener = null;
	}
	
	// === Underlying logic ===================================================================
	
	protected void forwardPacket(IPacket packet) {
		// A listener must be set first; with none, this throws NullPointerException.
		listener.packetReceived(packet);
	}
	
}
