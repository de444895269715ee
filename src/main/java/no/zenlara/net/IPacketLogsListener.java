package no.zenlara.net;

/** To be implemented by a listener seting for listening on packet communication
 * at {@link INet}.
 *
 * @see  INet#addPacketLogsListener(no.zenlara.net.IPacketLogsListener)
 * @see  INetProperties#PROP_PACKETLOGLISTENERS
 */
public interface IPacketLogsListener {
   /** This method is called when an incoming packet is received.
    *
    * @param source the source of the packet
    * @param p the packet received
    */
   public void in(String source, IPacket p);

   /** This method is called when an outgoing packet is sent.
    *
    * @param destination the destination of the packet
    * @param p the packet sent
    */
   public void out(String destination, IPacket p);

   /** This method is called when an incoming packet fails to be received.
    *
    * @param source the source of the packet
    * @param e the exception that occurred
    */
   public void failureIn(String source, Exception e);

   /** This method is called when an outgoing packet failed to be sent.
    *
    * @param destination the destination of the packet
    * @param p the packet not sent
    * @param e the exception that occurred
    */
   public void failureOut(String destination, IPacket p, Exception e);
}
