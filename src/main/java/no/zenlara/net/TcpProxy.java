package no.zenlara.net;

import java.util.HashMap;
import java.util.Map;

import no.zenlara.util.FDebug;

public class TcpProxy implements ITcpProxy {
    
    private final Map sourceIndexed = new HashMap();
    private final Map destinationIndexed = new HashMap();
    
    private final Object lock = new Object();

    public TcpProxy() {
        // Every instance listens to daemon messages from construction on.
        Net.getSingleton().addDaemonMessageListener(this);
    }

    public void addReceived(IDaemonMessage message) {
		// The lock keeps concurrent log lines from interleaving.
		synchronized (this.lock) {
	        FDebug.println(new StringBuffer().
	                        append(this).
	                        append(" receives ").
	                        append(message).
	                        toString());
		}
    }
	public void removeReceived(IDaemonMessage message) {
		synchronized (this.lock) {
			FDebug.println(new StringBuffer().
			                append(this).
			                append(" receives ").
			                append(message).
			                toString());
		}
	}
    /**
     * Failures and readiness of daemon sources are ignored here.
     */
    public void packetReadingFailed(Object source, Exception e) {}
    public void sourceDied(Object source, Exception e) {}
    public void sourceReady(Object manager) {}

}
