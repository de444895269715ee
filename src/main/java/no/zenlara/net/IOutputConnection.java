package no.zenlara.net;

import java.io.IOException;

/** This is the interface for the packet receiver that takes packets and
 * writes them to an {@link java.io.OutputStream} in some format, such as
 * raw bytes, SOAP XML, encrypted, or other.
 *
 */
interface IOutputConnection extends IPacketSender {
   /** This will fill the pipe with packets to be sent.
    *
    * @return The number of packets sent, may throw some and remain blocked.
    */
   public int fill();

   /** This will stop and close the sender.
    *
    */
   public void close() throws IOException;

   /** Check whether the add is already included among the postponed.
    */
   public boolean hasAdd(IDaemonMessage add);

   /** Check whether the packet fails because either the output stream is
    * blocked or none of the connection attempts have yet succeeded.
    */
   public boolean isBlocking();

   /** Return the blocking destination if this one is blocking.
    */
   public String getBlockingDestination();

   /** Disconnect the connection and the socket(s).
    */
   public void disconnect() throws IOException;
}
