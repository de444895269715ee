/*
 * Holds one destination announced in a daemon message: its host address, its name, and whether it
 * is reached through a proxy. It can turn itself back into add or remove messages. Instances never
 * change after construction, and the key ties the destination to the network id of the message it
 * came from.
 */
package no.zenlara.net;

import java.net.UnknownHostException;

final class TcpDaemonDestination implements ITcpDaemonDestination {
	
	private final String key;
	private final String destination;
	private final NodeAddress address;
	private final boolean proxyDestination;
	public boolean isProxyDestination() {
		return this.proxyDestination;
	}
	
	TcpDaemonDestination(IDaemonMessage message) throws UnknownHostException {
		this(message, false);
	}
	
	/**
	 * Resolving the message's host and port into a NodeAddress can throw UnknownHostException,
	 * which the caller must handle.
	 */
	TcpDaemonDestination(IDaemonMessage message, boolean proxyDestination) throws UnknownHostException {
		this.proxyDestination = proxyDestination;
		this.address = NodeAddress.create(message.getHostAddr(), message.getHostPort());
		this.destination = message.getDestination();
		this.key = new StringBuffer().
					append(this.destination).
					append("@").
					append(message.getNetID())
					.toString();
	}
	/**
	 * Proxy destinations are announced with a leading ">": for example, "orders" becomes
	 * ">orders".
	 */
	private String destinationString() {
		return this.proxyDestination ?
			new StringBuffer().
			append(">").
			append(this.destination).
			toString() :
			this.destination; 
	}
	public final IDaemonMessage createAdd() {
		return new DaemonMessage(destinationString(),this.address);
	}
	public final IDaemonMessage createRemove() {
		// Differs from createAdd() only by the leading false argument to DaemonMessage.
		return new DaemonMessage(false, destinationString(), this.address);
	}
	public final String key() {
		return this.key;
	}
	public String toString() {
		return new StringBuffer().
			append("TcpDaemonDestination[").
			append(proxyDestination ? "Proxy" : "").
			append("Destination:").
			append(this.destination).
			append("@").
			append(this.address).
			append(", key:").
			append(this.key).
			append("]").
			toString();
	}
	/**
	 * Equality uses the proxy flag, address and name, but not the network id in the key;
	 * hashCode() uses the name and proxy flag, which equal objects always share.
	 */
	public final boolean equals(Object object) {
		return object != null &&
				(this == object ||
					object.getClass() == getClass() &&
					((TcpDaemonDestination) object).proxyDestination == this.proxyDestination &&
					((TcpDaemonDestination) object).address.equals(this.address) &&
					((TcpDaemonDestination) object).destination.equals(this.destination));
	}
	public final int hashCode() {
		return 31 * this.destination.hashCode() + (this.proxyDestination ? 1 : 0);
	}

}
