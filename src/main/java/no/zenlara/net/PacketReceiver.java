/*
 * Reads packets from one socket on its own thread, optionally logs each one and forwards it, until
 * the receiver is stopped. run loops only while the thread field names the current thread. stop
 * clears that field, sets stopped and closes the stream and socket, so a blocked read fails. Under
 * stateLock, a failure after stop is logged as natural; otherwise a timeout or I/O error stops the
 * receiver, while an illegal packet is skipped. On exit the connection manager is told the
 * receiver halted.
 */
package no.zenlara.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import no.zenlara.util.FDebug;

final class PacketReceiver extends AbstractPacketReceiver implements Runnable {
  /**
   * When true, stop shuts down both socket directions before closing the socket, and only logs any
   * IOException from those calls.
   */
  private static final boolean oneThree = FDebug.vmVersion("1.3");
  private static final boolean merlin = FDebug.vmVersion("1.4");
  
  private final Map receivers = new HashMap();
  private final IConnectionManager connectionManager;

  public int getRemotePort() { return packetSocket.getPort(); }
  public InetAddress getRemoteHost() { return packetSocket.getInetAddress(); }
  public int getLocalPort() { return packetSocket.getLocalPort(); }
  
  private final PacketInputStream packetInputStream;
  private final Object stateLock = new Object();
  
  // Some static variables
  private static final boolean packetlog = NetImpl.getNetSingleton().isPacketLog();
  private static final ITransportPacketLogs logs = NetImpl.getNetSingleton().getTransportPacketLogs();
  
  private final Socket packetSocket;
  private Thread thread;
  /**
   * True once this receiver has been stopped.
   */
  private boolean stopped = false;
  
  /**
   * Read once for the class. In the timeout branch, a value of zero or less makes the timeout the
   * recorded cause.
   */
  private static final int sockettimeout = Net.getSingleton().getProperties().getPacketsockettimeout();
  
  PacketReceiver(Socket socket, IConnectionManager connectionManager) throws IOException {
    packetSocket = socket;
    if (sockettimeout > 0) {
    }
    this.connectionManager = connectionManager;
    
    packetInputStream =
      new PacketInputStream(packetSocket.getInputStream());
  }
  
  /**
   * Method to receive a Packet from this Streams socket.
   * @throws IOException
   * @throws NotAPacketException
   */
  private IPacket readPacket() throws IOException, NotAPacketException {
    return packetInputStream.readPacket();
  }

  /**
   * The new thread executes run. Calling start again replaces the field, so an earlier loop ends
   * after its current read.
   */
  public void start() {
    thread = new Thread(NetImpl.getGroup(), this, "Thread: " + this);
    thread.start();
  }
  
  public void stop() throws IOException {
    synchronized (stateLock) {
      // Later calls do nothing. stopped is set before the close, so the exception that the blocked
      // read then throws is logged as a natural end.
      if (!stopped) {
        thread = null;
        stopped = true;
        
        try {
          packetInputStream.close();
          if (oneThree) {
            try {
              packetSocket.shutdownInput();
              packetSocket.shutdownOutput();
            }
            catch (IOException ignore) {
              FDebug.println(this + " got and ignored " + ignore);
            }
          }
          packetSocket.close();
        }
        catch (SocketException e) {
            throw new SocketException(
                this + " got " +
                FDebug.stackTrace(e));
        }
      }
    }
  }

  public void run() {
    Thread current = Thread.currentThread();
    FDebug.println(this + " starts, current thread: " + current + (current == thread ? ", same as running thread" : ", but running thread is " + thread + "!"));
    
    IPacket buffer = null;
    Exception occurred = null;
    
    // stop clears thread, so this loop ends once stop has run and the current read returns or
    // fails.
    while (current == thread) {
      try {
        buffer = readPacket();
        
        if (packetlog) {
          logs.in(String.valueOf(packetSocket), buffer);
        }
        
        forwardPacket(buffer);
      }
      catch (InterruptedIOException iie) {
        // timeout
        synchronized (stateLock) {
          // A timeout on a receiver that is not yet stopped stops it. The stop call takes
          // stateLock again, which is allowed because Java monitors are reentrant.
          if (stopped) {
            FDebug.println(this + " dies naturally on " + iie);
          }
          else {
            if (sockettimeout <= 0) {
              occurred = iie;
              FDebug.println(this + " timed out, no socket timeout, got " + iie);
            }
            
            try {
              stop();
            }
            catch (IOException ioe) {
              FDebug.println(this + " got exception " + ioe + " when stopping");
            }
          }
        }
      }
      catch (NotAPacketException e) {
        if (packetlog) {
          logs.notRec(String.valueOf(packetSocket), null, e);
        }
        
        // An illegal packet does not stop the receiver: the error is kept in occurred and the loop
        // goes on reading from the same stream.
        synchronized (stateLock) {
          if (stopped) {
            FDebug.println(this + " dies naturally on " + e);
          }
          else {
            occurred = e;
            FDebug.println(this + " received illegal packet, got " + e);
          }
        }
      }
      catch (IOException ioe) {
        if (packetlog) {
          logs.notRec(String.valueOf(packetSocket), null, ioe);
        }
        
        synchronized (stateLock) {
          if (stopped) {
            FDebug.println(this + " dies naturally on " + ioe);
          }
          else {
            occurred = ioe;
            FDebug.println(this + " dies unexpectedly on " + ioe + ", will be replaced if reconnected");
            
            try {
              stop();
            }
            catch (IOException e) {
              FDebug.println(this + " got exception " + e + " when stopping");
            }
          }
        }
      }
    }
    
    synchronized (stateLock) {
      String stopString =
          this + " stops thread " +
          (stopped ? "naturally" : ("on exception " + occurred));
      
      FDebug.println(stopString);
    }
    
    // Runs on every exit from the loop, after the final log line.
    connectionManager.hasHalted(this);
  }

  public String toString() {
    return "PacketReceiver[" + packetSocket + "]";
  }
}
