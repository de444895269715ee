/*
 * Keeps a list of packet-log listeners and passes each incoming, outgoing and failure event to all
 * of them in the order they were added. Adding, removing and every forward use the same lock, so
 * the list never changes while it is being iterated by another thread.
 */
package no.zenlara.net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base transport packet logs that forward log events to registered listeners.
 */
abstract class AbstractTransportPacketLogs implements ITransportPacketLogs {

	// === ITransportPacketLogs ======================================================
	
	private final Object listenersLock = new Object();
	/**
	 * Duplicates are allowed, so a listener added twice is called twice per event, and a single
	 * remove drops only its first entry.
	 */
	private final List listeners = new ArrayList();

	public void addPacketLogsListener(IPacketLogsListener listener) {
		synchronized(listenersLock) {
			listeners.add(listener);
		}
	}
	
	public void removePacketLogsListener(IPacketLogsListener listener) {
		synchronized(listenersLock) {
			listeners.remove(listener);
		}
	}

	protected void forwardIn(String message, IPacket packet) {
		// Listeners run while the lock is held, so a slow listener delays other forwards and any
		// add or remove.
		synchronized(listenersLock) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				IPacketLogsListener l = (IPacketLogsListener) i.next();
				l.in(message, packet);
			}
		}
	}
	
	protected void forwardOut(String message, IPacket packet) {
		synchronized(listenersLock) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				IPacketLogsListener l = (IPacketLogsListener) i.next();
				l.out(message, packet);
			}
		}
	}
	
	protected void forwardFailureIn(String message, Exception e) {
		synchronized(listenersLock) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				IPacketLogsListener l = (IPacketLogsListener) i.next();
				l.failureIn(message, e);
			}
		}
	}
	
	protected void forwardFailureOut(String message, IPacket packet, Exception e) {
		synchronized(listenersLock) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				IPacketLogsListener l = (IPacketLogsListener) i.next();
				l.failureOut(message, packet, e);
			}
		}
	}
	
}
