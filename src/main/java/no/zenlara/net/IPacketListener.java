package no.zenlara.net;

/** Interface to be implemented when listeners are interested in receiving
 * packets from the {@link INet} using
 * {@link INet#addPacketListener(IPacketListener)}.
 *
 */
public interface IPacketListener extends IPacketReceiverListener, ITransportListener {
   /** The destination for packets the listener should retrieve, such as the
    * literal string name for the Item. Use for example
    * {@link INet#addPacketListener(IPacketListener)} to register with the
    * network and start retrieval.
    *
    * @return the packet destination for this listener
    */
   public String getDestination();
}
