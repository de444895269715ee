package no.zenlara.net;

/** All packets in or out can be registered on listeners of this one.
 *
 */
public interface ITransportPacketLogs {
   /** Called when the logging host, such as {@link no.zenlara.net.INet} starts.
    */
   public void started();

   /** Called when the logging host, such as {@link no.zenlara.net.INet} stops.
    */
   public void stopped();

   /** The in and out calls to this are only used for regular non-failing
    * packets, i.e. the successful operations.
    *
    * @param packet The packet that was received and unmarshalled.
    */
   public void in(IPacket packet);

   /** The in and out calls to this are only used for regular non-failing
    * packets, i.e. the successful operations.
    *
    * @param host   The host that the packet is received from.
    * @param packet The packet that was received and unmarshalled.
    */
   public void in(String host, IPacket packet);

   /** The in and out calls to this are only used for regular non-failing
    * packets, i.e. the successful operations.
    *
    * @param packet The packet that is sent.
    */
   public void out(IPacket packet);

   /** The in and out calls to this are only used for regular non-failing
    * packets, i.e. the successful operations.
    *
    * @param host   The host that the packet is sent to.
    * @param packet The packet that is sent.
    */
   public void out(String host, IPacket packet);

   /**
    * @param host The host that the packet failed to be sent to.
    * @param packet The packet that could not be sent.
    */
   public void notSent(String host, IPacket packet);

   /**
    * @param host   The host that the packet failed to be sent to.
    * @param packet The packet that could not be sent.
    */
   public void notSent(String host, IPacket packet, Exception e);

   /**
    * @param host The host that the packet failed to be read from.
    */
   public void notRec(String host, IPacket p);

   /**
    * @param host The host that the packet failed to be read from.
    */
   public void notRec(String host, IPacket p, Exception e);

   /** Add a listener to packet logging events.
    *
    * @param l   The listener to add.
    */
   public void addPacketLogsListener(IPacketLogsListener l);

   /** Removes a listener that listenes to packet logging events.
    */
   public void removePacketLogsListener(IPacketLogsListener l);
}
