package no.zenlara.net;

/** Listener for {@link Net#process(no.zenlara.net.IPacketProcessor, int)}.
 *
 */
public interface IPacketProcessor {

  /** Is this processor listening for outgoing packets?
   * @return true if predicted for the outgoing messages
   */
  public boolean outgoing();

  /** Is this processor listening for incoming packets?
   * @return true if predicted for the incoming messages
   */
  public boolean incoming();

  /** Process the packet provided. Any change will mutate this packet and
   * removal will result in the packet not being sent or received.
   *
   * @param packet the packet to process
   */
  public void process(IPacket packet);

  /** An error occurred when processing the specific packet.
   *
   * @return false to remove this processor, true to keep it
   */
  public boolean failed();

  /** The last error occurred when processing.
   *
   * @return the last exception that occurred
   *         when processing has been attempted here.
   */
  public Exception getLastException();
}
