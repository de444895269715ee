package no.zenlara.ftree;

import no.zenlara.util.QueueInterruptedException;
import no.zenlara.util.SynchronizedQueue;

/**
 * A synchronized/mt queue of FTrees.
 */
public class FTreeQueue extends SynchronizedQueue {

  public FTreeQueue() {
  	super(true);
  }
  
  /**
   * Create an FTree queue
   * @param highWaterMark High watermark before enqueuing blocks
   * @param lowWaterMark Low watermark before deque blocks
   * @see SynchronizedQueue#SynchronizedQueue(int, int)
   */
  public FTreeQueue(int highWaterMark, int lowWaterMark) {
    super(highWaterMark, lowWaterMark);      
  }

  /**
   * Create an FTree queue
   * @param highWaterMark High watermark before enqueuing blocks
   * @param block Should the queue block?
   * @see SynchronizedQueue#SynchronizedQueue(int, boolean)
   */
  public FTreeQueue(int highWaterMark, boolean block) {
    super(highWaterMark, block);
  }

  /**
   * Enqueue an FTree
   */
  public void enqueueFTree(IFTree ftree) throws QueueInterruptedException  {
    // Typed wrapper over the inherited enqueue.
    enqueue(ftree);
  }

  /**
   * Dequeue an FTree
   */
  public IFTree dequeueFTree() throws QueueInterruptedException {
    // Throws ClassCastException if something other than an IFTree was enqueued through the
    // inherited enqueue.
    return (IFTree)dequeue();
  }

}
