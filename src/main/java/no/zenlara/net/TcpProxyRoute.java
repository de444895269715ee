/*
 * Forwards received packets to a sender through a private PacketBuffer that is started in the
 * constructor. packetReceived queues a packet only while the route is up, and the buffer's hook
 * hands each queued packet to process. process marks the destination with a leading '>', waits up
 * to the configured delay on delayLock, then sends. delayLock is shared by process and setUp, so
 * bringing the route up ends any pending delay early.
 */
package no.zenlara.net;

import java.io.IOException;

import no.zenlara.util.FDebug;
import no.zenlara.util.QueueInterruptedException;

public class TcpProxyRoute implements IPacketListener,ITcpProxyRoute {
    private final String name,sourceDestination,forwardDestination;
    private final PacketBuffer packetBuffer;
    private final IPacketSender sender;

  

    public String getName () {return name;    }

    public String getDestination () {return sourceDestination;}
    
    public String getSourceDestination () {return sourceDestination;}

    public String getForwardDestination () {return forwardDestination;}


    public TcpProxyRoute (String name,String sourceDestination,String forwardDestination,IPacketSender sender) {
	this.name=name;
	this.sourceDestination=sourceDestination;
	this.forwardDestination=forwardDestination; 
	this.sender=sender;

	// The processedPacket hook runs process on each queued packet and always returns true;
	// toString names this route for debug output.
	packetBuffer=new PacketBuffer () {
		protected boolean processedPacket (IPacket packet) {
		    process(packet);
		    return true;
		}
		
		public String toString () {
		    return "PacketBuffer in "+TcpProxyRoute.this;
		}
	    };
	packetBuffer.start();
    }

    public String toString () {return "TcpProxyRoute["+name+":"+sourceDestination+"->"+forwardDestination+"]";}

    public String getClusterName () {return null;}

    /**
     * A packet that arrives while the route is down is dropped, not queued; an interrupted enqueue
     * is passed to FDebug.delayHandle.
     */
    public void packetReceived (IPacket packet) {
        if(isUp()) {
            try {
		packetBuffer.enqueuePacket(packet);
            } catch (QueueInterruptedException e) {
		FDebug.delayHandle(this,e);
	    }
        }
    }

    public void process (IPacket packet) {
	FDebug.println(this+" forwards "+packet);
	// Prepends one '>' per pass, so a destination "a" leaves as ">a".
	packet.setDestination(">"+packet.getDestination());
	// A positive delay blocks for up to that many milliseconds; setUp(true) notifies delayLock and
	// ends the wait early, and an interrupt also just ends it.
	if(delay>0) {
	    synchronized(delayLock) {try {delayLock.wait(delay);} catch (InterruptedException ex) {}}
	}
	try {sender.send(packet);
	} catch (IOException e) {FDebug.delayHandle(this,e);}
    }

    /* delay */
    private final Object delayLock=new Object();
    private long delay;
    public long getDelay () {return delay;}
    public void setDelay (long getDelay) {this.delay=getDelay;}

    private boolean up;
    
    public boolean isUp () {return up;}
    
    /**
       Setting of up-ness. When the route comes up, any waiter delayed in {@link #process(no.zenlara.net.IPacket)} is woken.
    */	
    public void setUp (boolean getUp) {
	// Only a real change of state takes the lock; going up wakes every process call still waiting
	// out its delay.
	if(getUp!=up) {
	    synchronized(delayLock) {
		up=getUp;
		if(getUp) {delayLock.notifyAll();}
	    }
	}
    }
}
