package no.zenlara.net;

import java.io.IOException;

/**
 * Manager for a given connection for which packets are received on and delegates to listeners.
 *
 * The receiver reads as many packets as possible for one connection.
 * If there are packets enough to empty the buffer then other receivers get a turn.
 * Then it puts them on lists and notifies the listeners, one by one.
 * Each listener must handle all the messages.
 * When all listeners have had the message some are processed
 * and new messages are put on the lists.
 *
 */
interface IPacketReceiverManager extends IConnectionManagerListener {
   /** Starts a thread that will check regularly whether there are packet(s)
    * that should be propagated. Exisstance of packets is tested using
    * regular {@link java.lang.Object#wait()}/{@link java.lang.Object#notify()}.
    */
   public void start();

   /** This will stop the thread that loops over the packet lists and
    * propagates to all registered {@link no.zenlara.net.IPacketReceiverListener}.
    */
   public void stop();

   /** Register a new {@link no.zenlara.net.IPacketReceiverListener}
    * for listener loop
    *
    * @param listener to add
    */
   public void addPacketReceiverListener(IPacketReceiverListener listener);

   /** Remove a registered {@link no.zenlara.net.IPacketReceiverListener} from the
    * listener loop
    *
    * @param listener to remove
    */
   public void removePacketReceiverListener(IPacketReceiverListener listener);

   /** Remove all currently registered {@link no.zenlara.net.IPacketReceiverListener}s,
    * from the listener loop
    */
   public void clear() throws IOException;

   /**
    * @return number of packets received for every connection.
    */
   public int fill();
}
