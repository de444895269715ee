package no.zenlara.net;

import java.io.IOException;

/** This is the interface for the packet sender that takes packets and
 * writes them to an {@link java.io.OutputStream} in some format, such as
 * raw bytes, SOAP XML, encrypted, or other.
 *
 */
public interface IPacketSender {
   /** This will send the given packet to the receiver that this
    * sender is connected to.
    *
    * @param p The packet to send
    * @throws IOException if something happens with the pipe to the receiver
    */
   public void send(IPacket p)throws IOException;
}
