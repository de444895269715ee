package no.zenlara.net;

/** The interface that must be implemented to write the packet data to
 * the log.
 *
 */
public interface IPacketLogger {
   /** A name for the logger.
    */
   public String getName();
   
   /** Called when the logging starts, may write a header or some such.
    */
   public void started();

   /** Called to log a transmission.
    *
    * @param host   The host that the packet is received from or sent to.
    * @param packet The packet that was received or sent.
    */
   public void log(String host, IPacket packet);

   /** Called to log a receipt.
    *
    * @param packet The packet that was received or sent.
    */
   public void log(IPacket packet);

   /** Called to log a transmission.
    *
    * @param host   The host that the packet is received from or sent to.
    * @param packet The packet that was received or sent.
    * @param e      The exception caused by reading or sending this packet.
    */
   public void log(String host, IPacket packet, Exception e);

   /** Called to log a receipt.
    *
    * @param packet The packet that was received or sent.
    * @param e      The exception caused by reading or sending this packet.
    */
   public void log(IPacket packet, Exception e);

   /** Called when the logging stops, may write a footer or some such.
    */
   public void stopped();
}
