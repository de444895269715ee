package no.zenlara.ftree;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

import no.zenlara.util.FDebug;

/**
 * Create receiver that listens on a port for validly packaged FTrees.
 * Then you add a {@link IFTreeReceiverListener} to receive those
 * FTrees, and/or handle exceptions from that.<br>
 * Listens on a socket, fires every ftree received.<br>
 * See {@link FTreeSender} for a counterpart (that sends validly packaged
 * FTree tcp messages).
 */
final class FTreeReceiver
  implements IFTreeReceiver, Runnable{

  private ServerSocket listenSocket;
  private int listenPort;
  private int timeout; 
  private boolean cpp;
  private boolean hashing;
  
  protected final int getListenPort() {return listenPort;}
  protected final int getTimeout() {return timeout;}
  public boolean isCPPCompatible() {return cpp;}

  public boolean isHashing() {return hashing;}
  public void setHashing(boolean hash) {this.hashing=hash;}

  /**
   * Reference to the ServerSocket we use.
   */
  protected final ServerSocket getListenSocket() {
    return listenSocket;
  }
  
  /**
   * Create a new receiver of standard non-legacy FTrees.
   * @param listenPort TCP port to bind socket to
   */
  FTreeReceiver(int listenPort) {
    this(listenPort, 0, false);
  }

  /**
   * Create a new receiver of either standard or legacy FTrees.
   * @param listenPort TCP port to bind socket to
   * @param cpp Should we handle the legacy protocol?
   * @see #FTreeReceiver(int, int, boolean)
   */
  FTreeReceiver(int listenPort, boolean cpp) {
    this(listenPort, 0, cpp);
  }

  /**
   * Create a new receiver of standard FTrees and set timeout for accept.
   * @param listenPort TCP port to bind socket to
   * @param timeout Timeout for accept calls on the listening socket.
   */
  FTreeReceiver(int listenPort, int timeout) {
    this(listenPort, timeout, false);
  }
  
  /**
   * Create a new receiver and set timeout for accept.
   * @param listenPort TCP port to bind socket to
   * @param timeout Timeout for accept calls on the listening socket.
   * @param cpp Should we handle the legacy protocol?
   */
  FTreeReceiver(int listenPort, int timeout, boolean cpp) {
    this.listenPort = listenPort;
    this.timeout = timeout;
    this.cpp=cpp;
  }

  private final Vector listeners=new Vector();

  /**{@inheritDoc}*/
  public void addFTreeReceiverListener(IFTreeReceiverListener listener) {
    listeners.addElement(listener);
  }
  

  /**{@inheritDoc}*/
  public void removeFTreeReceiverListener(IFTreeReceiverListener listener) {
    listeners.removeElement(listener);
  }

  /**
   * Emit <tt>ftreeReceived</tt> event for each registered listener.
   */
  protected final void fireFTreeReceived(IFTree ftree) {
    // Listeners run on the connection thread that read the tree, so several can be called
    // concurrently.
    FTreeReceiverEvent event=new FTreeReceiverEvent(this,ftree);
    Enumeration enumeration=listeners.elements();
    while(enumeration.hasMoreElements())
      ((IFTreeReceiverListener)enumeration.nextElement()).ftreeReceived(event);
  }

  /**
   * Emit an exeption that might have occured.
   * Emit <tt>exceptionOccured</tt> event for each registered listener.
   * @param e Exception to report
   */
  protected final void fireExceptionOccured(Exception e) {
    FTreeReceiverEvent event=new FTreeReceiverEvent(this,e);
    Enumeration enumeration=listeners.elements();
    while(enumeration.hasMoreElements())
      ((IFTreeReceiverListener)enumeration.nextElement()).exceptionOccured(event);
  }

  /**
   * Listening thread
   */
  private Thread myThread=null; //not thread safe, but def. not interesting here
  
  /**
   * Start listening for FTrees.
   * If {@link #stop} has been called, the last socket we bound is still in use.
   * @throws IOException if we can't bind socket
   * @see #stop
   */
  public void start() throws IOException {
    // Returns without effect while a listener thread is registered.
    if(myThread!=null)
      return; //already running
    
    // The socket survives stop and is only cleared by shutdown. A timeout of 0 makes accept block
    // with no limit.
    if(listenSocket==null) {
      listenSocket=new ServerSocket(listenPort);
      listenSocket.setSoTimeout(timeout);
    }
    myThread=new Thread(this);
    myThread.start();  //runs the run() method
  }

  /**
   * Simply stops the listening thread without other consequences.
   * If you call {@link #start} again, you'll re-use the old socket
   * and hence won't need to alloc it again.
   * @see #shutdown
   */
  public void stop() {
    // The run loop exits only after its current accept returns or times out. With timeout 0 that
    // means after one more connection has been accepted and added.
    myThread=null;
  }

  /**
   * Stop the listening thread and all connections created by it.
   * If you want to start again, you'll need to bind the socket again
   * (and you'll need to create any new IFTreeReceivers if you want
   * a range of ports).
   */
  public void shutdown() throws IOException {
    // Requires start to have bound the socket, since listenSocket is dereferenced directly.
    // Closing it makes a blocked accept throw, which ends the listener loop.
    stop();
    Enumeration enumeration=((Vector)connections.clone()).elements();
    while(enumeration.hasMoreElements())
      ((FTreeConnection)enumeration.nextElement()).stop();
    connections.removeAllElements();
    listenSocket.close();
    listenSocket=null;
  }

  private final Vector connections=new Vector();

  /**{@inheritDoc}*/
  public void run() {
    Thread thisThread=Thread.currentThread();
    // Each thread compares itself with myThread, so after stop and a new start the old thread
    // exits on its next check.
    while(thisThread==myThread) {
      try {
        // Each connection adds itself to this list and removes itself when its thread ends.
        new FTreeConnection(getListenSocket().accept()); //block, and spawn a new thread
      }
      catch(IOException e) {
        // Accept timeouts are IOExceptions too. They are logged and the loop keeps listening.
        FDebug.printStackTrace(e);
      }
    }
  }

  /**
   * For each connection we build up a FTree by reading lots of serialized data,
   * then we announce it for any listeners to see.
   */
  private final class FTreeConnection
    implements Runnable {
    
    private Thread myThread;
    private Socket mySocket;
    private FTreeInputStream in;
    /**
     * The connection thread starts inside the constructor.
     */
    public FTreeConnection(Socket socket) {;
      mySocket=socket;
      connections.addElement(this);
      myThread=new Thread(this);
      myThread.start();
    }
    /**{@inheritDoc}*/
    public void run() {
      try {
        in=new FTreeInputStream(new BufferedInputStream(mySocket.getInputStream()), isCPPCompatible());
        Thread thisThread=Thread.currentThread();
        double average=-1.0;
        int readCount=0;
        int sum=0; //ms
        while(myThread==thisThread) {
          // The hashing flag is read per tree, so setHashing affects the next tree on every
          // connection. End of stream surfaces as an IOException and ends this connection.
          IFTree ftree=in.readFTree(isHashing());
          fireFTreeReceived(ftree);
        }
      }
      catch(IOException e) {
        fireExceptionOccured(e);
        stop();
      }
      catch(IllegalHeaderException e) {
        fireExceptionOccured(e);
        stop();
      }
      finally {
        connections.removeElement(this);
      }
    }
    
    /**
     * Stop and cleanup connection.
     */
    public void stop() {
      try {
        // Closing the socket from another thread makes a blocked read throw. run then reports that
        // exception and calls stop a second time.
        myThread=null;
        if(in!=null)
          in.close();
        if(mySocket!=null) {
          mySocket.close();
          mySocket=null;
        }
      } catch(IOException e) {
        fireExceptionOccured(e);
      }	
    }
  }
}
