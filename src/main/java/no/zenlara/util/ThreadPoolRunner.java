/*
 * Keeps one worker thread alive and hands it tasks one at a time. start() launches the thread and
 * blocks until run() has taken the lock and begun waiting; execute() stores a task and wakes the
 * worker; stop() clears the thread field so the worker's loop ends. All fields are guarded by the
 * single lock object, which the worker holds at all times except while it waits.
 */
package no.zenlara.util;

/**
 * Runs one submitted Runnable at a time on its own thread in the given group. After each task it
 * reports back through pool.done(this), which makes it idle in the pool again.
 */
public class ThreadPoolRunner implements Runnable {
    
    /**
     * Set by start() and cleared by stop(); run() keeps looping only while this still refers to
     * the worker thread itself.
     */
    private Thread thread;
    
    /**
     * Pending or running task; null means the runner is idle.
     */
    private Runnable runnable;
    
    /**
     * Set only after the worker has signalled from run(); execute() and stop() do nothing until
     * then.
     */
    private boolean started = false;
    
    /**
     * Never reset once true, so a stopped runner cannot be started again.
     */
    private boolean stopped = false;
    
    private final Object lock = new Object();
    
    private final ThreadGroup group;
    
    private final ThreadPool pool;

    public ThreadPoolRunner(ThreadGroup group,ThreadPool pool) {
        this.group = group;
        this.pool = pool;
    }
    
    public void start() {
        synchronized(lock) {
            if (!started && !stopped) {
                thread = new Thread(group,this);
                thread.start();
                try {
                    // Releases the lock so the new thread can enter run(); since run() keeps the
                    // lock until its first wait, start() resumes only once the worker is waiting.
                    // If interrupted here, started stays false.
                    lock.wait();
                } catch (InterruptedException ie) { 
                    return; 
                }
                started = true;
            }
        }
    }
    
    public void stop() {
        synchronized(lock) {
            // Blocks while a task runs, because the worker holds the lock; afterwards the worker
            // wakes, sees stopped and the cleared thread, and exits.
            if (started && !stopped) {
                thread = null;
                stopped = true;
                lock.notifyAll();
            }
        }
    }

    public void execute(Runnable runnable) {
        synchronized(lock) {
            if (started && !stopped) {
                if (this.runnable != null) {
                    // Only one task may be pending, so the pool must wait for done(this) before
                    // handing this runner another.
                    throw new RuntimeException(this+" got lock with null runnable:"+runnable);
                }
                this.runnable = runnable;
                lock.notifyAll();
            }
        }
    }
    
    public void run() {
        Thread current = Thread.currentThread();
        synchronized(lock) {
            try {
                // wakes start(), which waits until this thread is running
                lock.notifyAll();
                while(true) {
                    // After stop() sets thread to null, this ends the worker once it is woken.
                    if (thread != current) { break; }
                    while(true) {
                        if (runnable == null && !stopped) {
                            lock.wait();
                        } else {
                            break;
                        }
                    }
                    if (!stopped) {
                        if (runnable == null) {
                            throw new RuntimeException(this+" should not have null runnable!");
                        }
                        try {
                            // The task runs while the lock is held, so start(), stop() and
                            // execute() on this runner block until it returns.
                            runnable.run();
                        } catch (RuntimeException re) {
                            // Only RuntimeExceptions are caught; an Error propagates out of run()
                            // and ends the worker thread.
                            re.printStackTrace();
                        }
                        // Cleared before pool.done so that an execute() call made during done()
                        // finds the runner idle.
                        runnable = null;
                        pool.done(this);
                    }
                }
            } catch (InterruptedException ie) {
            }
        }
    }
    
    public String toString() {
        return "ThreadPoolRunner["+(stopped ? "stopped" : String.valueOf(runnable))+"]";
    }
}
