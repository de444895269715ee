package no.zenlara.net;

import java.io.IOException;
import java.net.InetAddress;

/**
 * A listening server; getPort and getAddress report where it accepts connections.
 */
public interface ITcpDaemon {
   /** Start the server.
    */
   public void start()throws IOException;

   /** Quit the server.
    */
   public void stop()throws IOException;

   /** Return the port this daemon listens to.
    */
   public int getPort();

   /** Return the InetAddress this daemon listens to.
    */
   public InetAddress getAddress();
}
