/*
 * Gives packet loggers a fixed name, no-op log and lifecycle hooks, and static helpers that append
 * a timestamp or a packet summary to a StringBuffer when subclasses build log lines.
 */
package no.zenlara.net;

import java.util.Date;

/**
 * Base packet logger with empty logging methods and formatting utilities.
 */
public abstract class AbstractPacketLogger implements IPacketLogger {

	private final String name;

	public String getName() {
		return name;
	}

	protected AbstractPacketLogger(String name) {
		this.name = name;
	}
	
	public void log(String in, IPacket packet) {}

	public void log(IPacket packet) {}

	public void log(String in, IPacket packet, Exception failure)  {}

	public void log(IPacket packet, Exception failure) {}

	public void started() {}

	public void stopped() {}

	// === Formatting utility ====================================================

	public String toString() {
		return "AbstractPacketLogger["+name+"]";
	}
	
	protected static void timeData(StringBuffer b) {
		Date date = new Date();
		// Milliseconds within the current second, e.g. a time of 1234567 ms gives 567, because
		// Date.toString shows only whole seconds.
		long millis = date.getTime() % 1000L;
		b.append(date.toString());
		b.append(" (");
		b.append(millis);
		b.append(")");
	}
	
	protected static void essentialData(StringBuffer b, IPacket packet) {
		// A null packet appends nothing and leaves the buffer unchanged.
		if (packet != null) {
			b.append("serialID:'");
			b.append(packet.getSerialID());
			b.append("' size:");
			b.append(packet.getSize());
			b.append(" type:");
			b.append(packet.getType());
			b.append(" subject:'");
			b.append(packet.getDestination());
			b.append("'");
		}
	}
	
}
