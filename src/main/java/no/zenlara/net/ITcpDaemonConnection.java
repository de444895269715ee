package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;

/**
 * One daemon link to a remote host, identified by getHostID. It carries daemon messages, tells
 * message listeners about added and removed destinations, and tells operation listeners about
 * packet reading failures. The clear methods keep the proxy listener registered.
 */
public interface ITcpDaemonConnection {
   /** Starts connection thread(s) that will check regularly whether there are
    * messages to be propagated.
    */
   public void start();

   /** Check whether any are still alive.
    */
   public boolean isActive();

   /** This will stop  the thread checking active routes.
    */
   public void stop()throws IOException;

   /** Return the IP address of the connected socket.
    *
    * @return The address of the socket currently used.
    */
   public InetAddress getInetAddress();

   /** Get the host id for the other end.
    */
   public String getHostID();

   /** Send a message.
    */
   public void sendMessage(IDaemonMessage m)throws IOException;

   /** Append an add to all IPacket add/remote messages to convert them
    * so they are treated as added/removed destinations.
    */
   public void registered();

   /** Register a message listener that is informed when connections are added
    * or removed.
    */
   public void addDaemonMessageListener(IDaemonMessageListener l);

   /** Unregister a message listener.
    */
   public void removeDaemonMessageListener(IDaemonMessageListener l);

   /** Remove all listeners (except the Proxy).
    */
   public void clearDaemonMessageListeners();

   /** Register a message listener that is informed of packet reading failures.
    */
   public void addDaemonOperationListener(IDaemonOperationListener l);

   /** Unregister a message listener.
    */
   public void removeDaemonOperationListener(IDaemonOperationListener l);

   /** Remove all listeners (except the Proxy).
    */
   public void clearDaemonOperationListeners();

   /** Return the destination names of the listeners to this socket.
    */
   public Iterator destinations();
}
