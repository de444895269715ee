package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Manages a given connection for which packets are received on and delegates to listeners.
 *
 * The receiver reads as many packets as possible.
 * Then it puts them on lists and notifies the listeners, one by one.
 * Each listener must handle all the messages.
 * When all listeners have had the message some are processed
 * and new messages are put on the lists.
 *
 */
public interface IPacketReceiver {

   /** Starts a thread that will check regularly whether there are packet(s)
    * that should be propagated. Exisstance of packets is tested using
    * regular {@link java.lang.Object#wait()}/{@link java.lang.Object#notify()}.
    */
   public void start();

   /** This will stop the thread that loops over the packet lists and
    * propagates to all registered {@link no.zenlara.net.IPacketReceiverListener}.
    *
    * @throws IOException when flushing or closing the associated
    *    {@link java.io.OutputStream} {@link java.lang.Exception}s occur
    */
   public void stop() throws IOException;

   /** Return the remote port.
    */
   public int getRemotePort();

   /** Return the remote host.
    */
   public InetAddress getRemoteHost();

   /** Return the local port.
    */
   public int getLocalPort();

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
}
