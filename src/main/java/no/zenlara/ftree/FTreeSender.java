package no.zenlara.ftree;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Used to send FTrees over a legally tcp connection framed by the FTree
 * protocol.<br> 
 * Counterpart of {@link FTreeReceiver}.<br>
 * <p>It can also send C++ legal protocolized FTrees.</p>
 */
final class FTreeSender implements IFTreeSender {
    
  protected static final String DUMMY="dummy";

  private final String hostname;
  /**
   * Receiver we send to.
   * @return host name of the receiver
   */
  public final String getHostname() {return hostname;}

  private final int port;
  /**
   * Port we send to.
   * @see #sendFTree
   * @return TCP port number
   */
  public final int getPort() {
    return port;
  }
  
  private final boolean cpp;
  /**
   * Was this FTree sender created as a C++ compatible socket?
   */
  public final boolean isCPPCompatible() {
    return cpp;
  }
 
 
  private Socket socket; //Socket to bind to
  private FTreeOutputStream out;  //Stream holding FTrees on their way to target socket written as FTree protocol

  /**
   * Has this FTreeSender opened its connection yet?
   */
  private boolean opened=false;
  public final boolean isOpened() {return opened;}
  
  /**
   * Has this FTreeSender been forcibly closed via {@link #close}?
   */
  private boolean closed=false;
  public final boolean isClosed() {return closed;}
  
  /**
   * Is this sender open, that is, should can it write data?
   */
  public final boolean isOpen() {return isOpened() && !isClosed();}
  
  /**
   * Create a new FTree sender of C++ legal protocolized FTrees.
   * @param hostname Receiver to send to.
   * @param port Port to send to
   * @param cpp Should be send C++ legal protocolized FTrees?
   * @see #open
   */
  FTreeSender(String hostname, int port, boolean cpp) throws UnknownHostException, IOException { 
    // Only this constructor rejects the literal "localhost". The comparison is case-sensitive.
    if(hostname.equals("localhost")) {
      throw new RuntimeException("Config problem in filtermanager!");
    }
    this.hostname=hostname;
    this.port=port;
    this.cpp=cpp;
  }

  /**
   * Create a new FTree sender of standard FTrees.
   * @param hostname Receiver to send to.
   * @param port Port to send to
   * @see #open
   */
  FTreeSender(String hostname, int port) throws UnknownHostException, IOException { 
    this.hostname=hostname;
    this.port=port;
    this.cpp=false;
  }

  /**
   * To be called as soon as we think the receiver is available.
   */
  public final void open() throws IOException {
    socket=new Socket(getHostname(),getPort());
    out=new FTreeOutputStream(new BufferedOutputStream(socket.getOutputStream()),isCPPCompatible());
    opened=true;
  }

  /**
   * Requires a prior open, since out and socket are dereferenced directly. Buffered trees are
   * flushed before closing.
   */
  public final void close() throws IOException {
    try {
      out.flush();
      out.close();
    } finally {
      out=null;
      socket.close();
      socket=null;
      closed=true;
    }
  }

  /**
   * The first send opens the connection. After close, every send throws.
   */
  public final void sendFTree(IFTree ftree) throws IOException {
    if(closed)
      throw new IOException(this+" has been closed!");
    if(!opened)
      open(); //auto-open
    out.writeFTree(ftree);      
    // Flushed per tree so it leaves the buffered stream immediately.
    out.flush();
  }
  public String toString() {
    return "FTreeSender["+getHostname()+":"+getPort()+"]";
  }

}
