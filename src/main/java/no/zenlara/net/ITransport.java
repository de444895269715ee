package no.zenlara.net;

import java.util.Iterator;

/** The distribution interface to notify or get notified through Net.
 *
 */
public interface ITransport extends IPacketSender, IRequestReplyManager {
   /** Register to receive messages on a particular {@link IPacket} destination.
    *
    * @param l the {@link no.zenlara.net.IPacketListener} to accept the packet
    */
   public void addPacketListener(IPacketListener l);

   /** Register to receive messages on a particular {@link IPacket} destination,
    * wait for confirmation from the daemons.
    *
    * @param l the {@link no.zenlara.net.IPacketListener} to accept the packet
    * @param wait   Blocks for a daemon to become available if this is true
    * @throws NetException a listener already exists
    */
   public void addPacketListener(IPacketListener l, boolean wait)throws NetException;

   /** Unregister a {@link IPacket} listener.
    *
    * @param l the {@link no.zenlara.net.IPacketListener} to remove
    */
   public void removePacketListener(IPacketListener l);

   /** Unregister a {@link IPacket} listener.
    *
    * @param l    the {@link no.zenlara.net.IPacketListener} to remove
    * @param wait Blocks for a daemon to become available if this is true
    * @throws NetException when removing a listener that wasn't there
    */
   public void removePacketListener(IPacketListener l, boolean wait)throws NetException;

   /** Register to receive daemon messages on all messages received
    * through the network. What happens if many packet listeners are
    * added, one or all of them, won't be known, check {@link #addDaemonMessageListener}
    * first.
    *
    * @param l the {@link no.zenlara.net.IDaemonMessageListener} to listen
    */
   public void addDaemonMessageListener(IDaemonMessageListener l);

   /** Unregister a {@link IDaemonMessage} listener.
    *
    * @param l the {@link no.zenlara.net.IDaemonMessageListener} to remove
    */
   public void removeDaemonMessageListener(IDaemonMessageListener l);

   /** Returns a list of all listeners events that messages are dispatched to.
    *
    * @return listeners     Strings of all addresses that dispatches are made to
    */
   public Iterator destinations();

   /** Returns the packet avenue, a set of methods to monitor all packets
    * and failing packets.
    */
   public ITransportPacketLogs getTransportPacketLogs();

   /** Wait until a packet has passed all the way through the transport, just
    * to flush the pipes beyond the current point. 
    */
   public boolean waitUntilReady();

   /** Add a transport listener, which here will be the same as a packet listener.
    * packet receiver listener. The method <code>packetReceived</code> will then
    * be called on receipts, <code>packetLost</code> on send or receipt failure
    * for packets to this destination. The methods <code>sourceReady</code> and
    * <code>sourceDied</code> will be called when routes into the destination
    * are added and removed.
    */
   public void addTransportListener(String dest, ITransportListener pll);

   /** Add a transport listener, which here will be the same as a packet listener.
    * packet receiver listener. The method <code>packetReceived</code> will then
    * be called on receipts, <code>packetLost</code> on send or receipt failure
    * for packets to this destination. The methods <code>sourceReady</code> and
    * <code>sourceDied</code> will be called when routes into the destination
    * are added and removed.
    *
    * @param wait   Blocks for a daemon to become available if this is true
    * @throws NetException a listener already exists
    */
   public void addTransportListener(String dest, ITransportListener pll, boolean wait)throws NetException;

   /** Remove an transport listener for receiving packets at the received destination.
    */
   public void removeTransportListener(String dest, ITransportListener pll);

   /** Remove a transport listener for receiving packets at the received destination.
    *
    * @param wait Blocks for a daemon to become available if this is true
    * @throws NetException when removing a listener that wasn't there
    */
   public void removeTransportListener(String dest, ITransportListener pll, boolean wait)throws NetException;
}
