/*
 * Runs submitted Runnables one at a time on a single worker thread started by the constructor.
 * execute stores the task and notifies lock, and the run loop waits on lock, runs the task and
 * clears it. stop nulls thread, so the loop exits.
 */
package no.zenlara.util;

/**
 * Both an aid to make threads and a wrapper around Runnable as well.
 * Keeps its own Thread independent of the thread running it.
 */
public class RecycleRunnable implements Runnable {

  //  variables  //

  private final Object lock = new Object();
  private Thread thread;
  private Runnable runnable;

  private boolean stopped = false;


  //  constructors  //

  public RecycleRunnable() {
    this.thread = new Thread(this);
    this.thread.start();
  }

  //  methods  //

  public void stop() {
    synchronized (this.lock) {
      if (!this.stopped) {
        this.thread = null;
        this.stopped = true;
        this.lock.notifyAll();
      }
    }
  }

  public void execute(final Runnable runnable) {
    synchronized (this.lock) {
      if (this.runnable == null) {
        this.runnable = runnable;
        this.lock.notifyAll();
      }
    }
  }

  //  runnable interface  //

  public void run() {
    Thread currentThread = Thread.currentThread();
    try {
      synchronized (this.lock) {
        // On any thread other than the one the constructor started, this loop never runs and run
        // returns at once.
        while (this.thread == currentThread) {
          while (this.runnable == null && !this.stopped)
            this.lock.wait();

          if (!this.stopped) {
            try {
              // The task runs while lock is held, so execute and stop called meanwhile block until
              // it returns.
              this.runnable.run();
            }
            catch (RuntimeException e) {
              currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            }
            finally {
              this.runnable = null;
            }
          }
        }
      }
    }
    catch (InterruptedException ie) {}
  }

}
