package no.zenlara.net;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

import no.zenlara.util.FDebug;
import no.zenlara.util.QueueInterruptedException;
import no.zenlara.util.SynchronizedQueue;

/**
 * Register and unregister calls only queue a message. A worker thread connects, sends the queued
 * messages in order, and disconnects when it ends.
 */
class NonblockingDaemonSocketManager
  extends AbstractDaemonSocketManager
{
  private static class OperationBuffer
    extends SynchronizedQueue
    implements Runnable
  {
    private Thread thread;
    private final Object stateLock;
    private boolean started, stopped;
    private Thread currentThread;
    private final NonblockingDaemonSocketManager manager;
    private final Object cancelLock;

    public OperationBuffer(final NonblockingDaemonSocketManager manager)
    {
      super(100, false);
      this.manager = manager;
      stateLock = new Object();
      started = false;
      stopped = false;
      cancelLock = new Object();
      inStore = new LinkedList();
      cancelled = new LinkedList();
    }

    public void start()
    {
      thread = 
        new Thread(NetImpl.getGroup(), this, "Thread: " + this);
      
      thread.start();
    }

    public void stop()
      throws IOException
    {
      // Before the worker sets started, stop() disconnects directly. After that, it clears thread
      // and interrupts the queue, and the worker disconnects itself.
      synchronized (stateLock) {
        if (started) {
          thread = null;
          interrupt();
        } else
          manager.superStop();
      }
    }

    // messages that are currently in store, contains IDaemonMessage 
    // objects
    public final List inStore;
      
    // cancelled items are those found to be counterparts when 
    // adding to the queue, but have not yet been taken out the queue
    // to be received by the blocked thread. This list holds the actual
    // item itself, which is then looked for when removing items from the queue
    public final List cancelled;

    /**
     * If an uncancelled counterpart of a message is still queued, both the new message and that
     * counterpart are marked cancelled and are dropped when dequeued.
     */
    public void enqueueOperation(final IDaemonMessage message)
      throws QueueInterruptedException
    {
      // inStore and cancelled are only touched under cancelLock. The enqueue itself happens
      // outside the lock.
      synchronized (cancelLock) {
        final IDaemonMessage opposite = message.createCounterpart();
        if (inStore.contains(opposite) && !cancelled.contains(opposite)) {
          cancelled.add(opposite);
          cancelled.add(message);
        }
        inStore.add(message);
      }
      enqueue(message);
    }

    public void run()
    {
      boolean cancel;
      try {
        // A failed connect is only logged. The loop still runs unless the manager is already
        // stopped.
        manager.superStart();
      } catch (IOException ioe) {
        FDebug.println(this + " could not connect, got: " + ioe);
      }
      
      // Returning here leaves started false, so a later stop() calls superStop directly.
      if (manager.isStopped())
        return;

      synchronized (stateLock) {
        currentThread = Thread.currentThread();

        FDebug.println(this + " has started");
        started = true;
      }

      try {
        // Exits when stop() clears thread or the manager stops. An interrupted dequeue ends the
        // loop through the catch below.
        while (thread == currentThread && !manager.isStopped()) {
          final IDaemonMessage message = (IDaemonMessage)dequeue();
          cancel = false;
          synchronized (cancelLock) {
            // Removed before sending, so a message already taken can no longer be matched as a
            // counterpart.
            inStore.remove(message);
            if (cancelled.contains(message)) {
              cancel = true;
              cancelled.remove(message);
            }
          }
          
          if (!cancel) {
            try {
              // A send failure is only logged. The message is not requeued.
              manager.sendToDaemon(message);
            } catch (IOException ioe) {
              FDebug.println(this + " could not send " + message);
            }
          }
        }
      } catch (QueueInterruptedException ie) {
        FDebug.println(this + " interrupted, got " + ie);
      }

      FDebug.println
        (this + (manager.isStopped() ? "stopped" : 
                 " done sending messages"));
      
      // The worker disconnects itself once its loop ends.
      try {
        manager.superStop();
      } catch (IOException ioe) {
        FDebug.println(this + " could not disconnect properly, got " +
                       ioe);
      }
      
    }

    public String toString()
    {
      return "OperationBuffer in " + manager;
    }
  }

  private final OperationBuffer operationBuffer = new OperationBuffer(this);
  
  private IOException startException;
  private IOException stopException;

  public NonblockingDaemonSocketManager(final int index,
                                        final NodeAddress daemonAddress,
                                        final NodeAddress localAddress)
    throws UnknownHostException
  {
    super(index, daemonAddress, localAddress);
  }

  public IOException startException()
  {
    return startException;
  }

  public IOException stopException()
  {
    return stopException;
  }

  public void start()
    throws IOException
  {
    operationBuffer.start();
  }

  public void stop()
    throws IOException
  {
    operationBuffer.stop();
  }

  public String toString()
  {
    return "Nonblocking" + super.toString();
  }

  /**
   * Queues a register message in the operationBuffer; an interrupted
   * enqueue is rethrown as a runtime exception.
   */
  public void registerWithDaemon(final String destination, 
                                 final ITransportListener listener)
    throws IOException
  {
    bufferOperation(createRegisterMessage(destination, listener));
  }

  /**
   * Queues an unregister message in the operationBuffer; an interrupted
   * enqueue is rethrown as a runtime exception.
   */
  public void unregisterWithDaemon(final String destination, 
                                   final ITransportListener listener)
    throws IOException
  {
    bufferOperation(createUnregisterMessage(destination, listener));
  }

  private void bufferOperation(final IDaemonMessage message)
  {
    try {
      operationBuffer.enqueueOperation(message);
    } catch (QueueInterruptedException ie) {
      throw new RuntimeException
        ("Buffer interrupted prematurely or other error: " + ie);
    }
  }    

  protected void ensureDaemonSocket(final int depth)
    throws IOException
  {
    ensureDaemonSocketInternal(false, depth);
  }

  protected void restartDaemonSocket(final int depth)
    throws IOException
  {
    restartDaemonSocketInternal(false, 0);
  }

  // gives the operation buffer access to the inherited stop()
  private void superStop()
    throws IOException
  {
    super.stop();
  }

  // gives the operation buffer access to the inherited start()
  private void superStart()
    throws IOException
  {
    super.start();
  }

}
