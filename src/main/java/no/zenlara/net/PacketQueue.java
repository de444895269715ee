package no.zenlara.net;

import no.zenlara.util.QueueInterruptedException;
import no.zenlara.util.SynchronizedQueue;

/**
 * A simple queue class that is synchronization safe.
 */
public class PacketQueue extends SynchronizedQueue {
  /**
   * Constructs new PacketQueue with unbounded size.
   */
  public PacketQueue() {
    super(true);
  }

  /**
   * Constructs a PacketQueue with a maximum capacity and a minumum number of free slots.
   *
   * @param maxSize the maximum number of elements of this buffer, must be >= 0
   * @param enqSize the minimum of free slots to allow <code>enqueue</code> operations,
   * <code>enqSize</code> must be >= 0; if maxSize is > 0, this must be
   * between 0 and maxSize.
   */
  public PacketQueue(int maxSize, int enqSize) {
    super(maxSize, enqSize);
  }

  /**
   * Constructs a PacketQueue with a maximum capacity.
   *
   * @param maxSize the maximum number of elements of this buffer, must be >= 0
   * @param blocking <code>true</code> if the enqueue methods should block when the queue is full;
   * otherwise <code>false</code>
   */
  public PacketQueue(int maxSize, boolean blocking) {
    super(maxSize, blocking);
  }

  /**
   * This method serves to enqueue the packet in the tail of the queue. If the queue is full, it
   * is up to the object creator to determine whether the method should block, or drop the packet,
   * or throw an exception.
   *
   * @param packet the packet to enqueue in the queue.
   * @fboinfo When the queue is full, the result of the method will be determined by the concrete
   * <code>PacketQueue</code> object.
   * @fboinfo A subclass may override this to implement smarter queues (such as assigning priorities to
   * packets...).
   */
  public void enqueuePacket(IPacket packet) throws QueueInterruptedException {
    enqueue(packet);
  }

  /**
   * This method serves to dequeue a packet in the queue. The method will return <code>null</code> if
   * the queue is empty.
   *
   * @return the first arrived packet in the queue or <code>null</code> if the queue was empty.
   */
  public IPacket dequeuePacket() throws QueueInterruptedException {
    return (IPacket)dequeue();
  }
  
  /**
   * This method serves to dequeue a packet in the queue. The method will return <code>null</code> if
   * the queue is empty.
   * @param needsCommit <code>true</code> if the dequeued packet must afterwards be committed with
   * <code>commitDequeued(Object)</code> or put back with <code>undoDequeued(Object)</code>;
   * <code>false</code> otherwise.
   * @return the first arrived packet in the queue or <code>null</code> if the queue was empty.
   */
  public IPacket dequeuePacket(boolean needsCommit) throws QueueInterruptedException {
    return (IPacket)dequeue(needsCommit);
  }

  /**
   * This method serves to peek for a packet at the start of the queue. The method will return
   * the first arrived packet in the queue, as does <code>dequeuePacket()</code>, but will not
   * remove this packet.
   *
   * @return the first arrived packet in the queue or <code>null</code> if the queue was empty.
   */
  public IPacket peekPacket() {
    return (IPacket)peek();
  }
}
