/*
 * Adapter giving every message and connection-state callback an empty body, so a subclass
 * overrides only the events it cares about.
 */
package no.zenlara.net;

public abstract class AbstractDaemonMessageListener implements IDaemonMessageListener {

	// === IDaemonMessageListener =======================================================
	
	public void addReceived(IDaemonMessage message) { }

	public void removeReceived(IDaemonMessage message) { }

	// === IDaemonOperationListener =====================================================

	public void packetReadingFailed(Object source, Exception e) { }

	/**
	 * The exception is dropped here unless a subclass overrides this.
	 */
	public void sourceDied(Object source, Exception e) { }

	public void sourceReady(Object source) { }
	
}
