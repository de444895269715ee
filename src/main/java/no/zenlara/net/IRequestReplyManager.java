package no.zenlara.net;

import java.io.IOException;

/** A mechanism to perform requests through {@link INet}.
 *
 */
public interface IRequestReplyManager {
   /** Send the packet to the destination set in the packet and reserve the
    * incoming destination(s). This call is blocking awaiting an answer or an
    * exception or an error or another failure.
    * Every other packet received on the destination where this packet is
    * sent will not be received until this method returns or throws
    * an exception.
    *
    * @param requestpacket     The packet to send
    * @return           null if no reply was received, otherwise the first one
    * @throws RequestReplyException    if an error occurs
    * @throws IOException                 if something occurs with the pipe
    */
   public IPacket reply(IPacket requestpacket)throws IOException, RequestReplyException;

   /** Send the packet to the destination set in the packet and reserve the
    * incoming destination(s). This call is blocking awaiting an answer or an
    * exception or an error or another failure.
    * Every other packet received on the destination where this packet is
    * sent will not be received until this method returns or throws
    * an exception.
    *
    * @param timeout    The time in milliseconds to wait for an answer
    * @param requestpacket     The packet to send
    * @return           null if no reply was received, otherwise the first one
    * @throws RequestReplyException    if an error occurs
    * @throws IOException                 if something occurs with the pipe
    */
   public IPacket reply(long timeout,
                             IPacket requestpacket)
      throws IOException, RequestReplyException;
}
