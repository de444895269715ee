package no.zenlara.net;

/** Interface to be implemented when listeners are interested in receiving
 * packets on a {@link no.zenlara.net.IConnectionManager}.
 *
 * Although it is possible to add the connection manager to multiple listeners,
 * this schema will normally only allow for a single listener.
 *
 */
public interface IPacketReceiverListener {
   /** Notification that is received when a packet has come over the connection.
    *
    * @param packet to handle
    */
   public void packetReceived(IPacket packet);
}
