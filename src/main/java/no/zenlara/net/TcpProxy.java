/*
 * Watches daemon add messages for destinations that start with ">". For each such name seen for
 * the first time, it sets up a route on the transport and registers the route as a packet
 * listener. It registers itself with the Net singleton on construction. Removes are only logged,
 * existing routes stay, and connection events are ignored. All message handling runs under one
 * lock.
 */
package no.zenlara.net;

import java.util.HashMap;
import java.util.Map;

import no.zenlara.util.FDebug;

public class TcpProxy implements ITcpProxy {
    
    private final Map sourceIndexed = new HashMap();
    private final Map destinationIndexed = new HashMap();
    
    private final Object lock = new Object();

    public TcpProxy() {
        Net.getSingleton().addDaemonMessageListener(this);
    }

    /**
     * A destination registered through the proxy (">dest") gets a route that listens on "dest"
     * and forwards to ">dest".
     */
    public void addReceived(IDaemonMessage message) {
		synchronized (this.lock) {
	        FDebug.println(new StringBuffer().
	                        append(this).
	                        append(" receives ").
	                        append(message).
	                        toString());
	        String destination = message.getDestination();
	        // Routes are indexed by the ">" name, so a repeated add for ">orders" creates no
	        // second route.
	        if (destination.startsWith(">") && !this.destinationIndexed.containsKey(destination)) {
	            try {
	                ITransport transport = Net.getSingleton().getTransport();
	                TcpProxyRoute route = new TcpProxyRoute(toString(), destination.substring(1), destination, transport);
	                route.setUp(true);
	                // The route is recorded before it is added to the transport. If a NetException
	                // is thrown before this put, the name stays unrecorded and a later add for it
	                // tries again.
	                this.destinationIndexed.put(destination, route);
	                transport.addPacketListener(route);
	            } catch (NetException e) {
	                FDebug.delayHandle(this, e);
	            }
	        }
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
    public void packetReadingFailed(Object source, Exception e) {}
    public void sourceDied(Object source, Exception e) {}
    public void sourceReady(Object manager) {}

}
