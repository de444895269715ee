package no.zenlara.net;

import java.util.Collection;

/**
 * A set of output connections driven as one sender, which also listens for daemon messages and
 * daemon operation events.
 */
interface IOutputConnections extends IPacketSender, IDaemonMessageListener, IDaemonOperationListener{

   /** This will fill the pipes with packets to be sent.
    *
    * @return The number of packets sent, may throw some and remain blocked.
    */
   public int fill();

   /** This will start this sender.
    */
   public void start();

   /** This will stop and close the sender.
    *
    */
   public void stop();

   /** Get the destinations of the active output connections.
    *
    * @return a list of connection addresses
    */
   public Collection getDestinations();

   /** Get the connection addresses etc. from this connections set and leave it
    * unconnected but ready for a new set.
    */
   public void removeAllDestinations();
}
