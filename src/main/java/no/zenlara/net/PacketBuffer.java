package no.zenlara.net;

import no.zenlara.util.FDebug;
import no.zenlara.util.QueueInterruptedException;

/**
 * An abstract packet buffer implementation, an extension of the <code>PacketQueue</code> class
 * which works in a concurrent environment by running as a separate thread continuously
 * processing packets as time allows.
 *
 * @fboinfo In order to work correctly, you should always <pre>start()</pre> your
 * <code>PacketBuffer</code>s before using them, and <pre>stop()</pre> it before
 * discarding it.
 */
public abstract class PacketBuffer extends PacketQueue implements Runnable {
  /**
   * Constructs a new, unbounded Packet buffer.
   */
  public PacketBuffer() {
    super();
  }

  /**
   * Constructs a Packet buffer with a maximum capacity.
   *
   * @param maxSize the maximum number of elements of this buffer
   * @param blocking <code>true</code> if the enqueue methods should block when the queue is full;
   * otherwise <code>false</code>
   */
  public PacketBuffer(int maxSize, boolean blocking) {
    super(maxSize, blocking);
  }

  /**
   * Constructs a Packet buffer with a maximum capacity and a minimum number of free slots.
   *
   * @param maxSize the maximum number of elements of this buffer
   * @param enqSize the minimum of free slots required to allow <code>enqueue</code> or
   * <code>peekTail</code>.
   */
  public PacketBuffer(int maxSize, int enqSize) {
    super(maxSize, enqSize);
  }

  /**
   * Starts this packet buffer, which means start a background thread
   * processing the buffer contents.
   */
  public void start() {
    synchronized (stateLock) {
      FDebug.println(this + " was asked to start");
      thread = new Thread(NetImpl.getGroup(), this, "Thread: " + this);
      thread.start();
    }
  }

  public boolean isActive() {
    synchronized (stateLock) { return thread != null; }
  }
  
  private boolean stopped = false;
  public boolean isStopped() { synchronized (stateLock) { return stopped; } } 

  /**
   * Stops this packet buffer. It means that an asynchronous call has been made
   * to interrupt the thread and that it thread will notice this and die
   * as soon as possible.
   */
  public void stop() {
    synchronized (stateLock) {
      FDebug.println(this + " was asked to stop");
      stopped = true;
      thread = null;
      interrupt();
    }
  }

  /**
   * This method is called by the starter of this packet buffer. It will
   * process arriving Packets for as long as required.
   */
  public void run() {
    Thread current = Thread.currentThread();
    FDebug.println(this + " starts " + thread);
    while (thread == current) shipNextPacket();
    FDebug.println(this + " stops");
  }

  /**
   * This method will wait for the next packet to arrive to the queue, then dequeue it and
   * send it to the processedPacket() callback method.
   */
  private void shipNextPacket() {
    IPacket packet = null;
    try {
      // wait for a packet and process it
      processInternal(dequeuePacket(true));
    }
    catch (QueueInterruptedException e) {
      synchronized(stateLock) {
        if (!isStopped()) return;
      }
      return;
    }
  }
  
  /**
   * This method handles the internal processing of a packet from this buffer and takes care of reversing
   * its dequeuing in the buffer whenever the result of the <code>processedPacket()</code> method is
   * <code>false</code>.
   *
   * @param packet the packet to process.
   * @fboinfo The <code>PacketBuffer</code> is a generic class. As such, it is only interested in informing the
   * subclass of packets to process. For that reason, it will simply call the abstract callback method
   * <code>processedPacket(IPacket)</code> once it gets a packet.
   * @fboinfo The result of the <code>processedPacket()</code> method has this meaning:
   * <ul><li><code>true</code> means the packet was processed correctly, and will be
   * discarded by the buffer.</li>
   * <li><code>false</code> means the packet couldn't be processed, and will be reinserted into the
   * buffer, as the first packet to be served.</li>
   * </ul>
   */
  private void processInternal(IPacket packet) {
    if (processedPacket(packet)) {
      commitDequeued(packet);
    }
    else {
      undoDequeued(packet);
      FDebug.println(this + " undoes remove of " + packet);
    }
  }

  /**
   * Callback method called whenever a packet is dequeued from the head of the buffer.
   *
   * @param packet the packet dequeued from the head of the buffer.
   * @return <code>true</code> if the packet was successfully processed and can be discarded from
   * the buffer; <code>false</code> otherwise.
   * @fboinfo The internal <code>processInternal(IPacket)</code> method will call this method every
   * time an object is available for processing in the Buffer.
   */
  abstract protected boolean processedPacket(IPacket packet);

  /**
   * Returns a String object representing the state of this Packet buffer.
   *
   * @return a descriptive string representing this buffer.
   */
  public String toString() {
    return "PacketBuffer[" + getClass() + ", " + size() + " elements" + (isStopped() ? ", stopped" : "") + "]";
  }

  private final Object stateLock = new Object();
    private Thread thread;
}
