/*
 * Keeps idle ThreadPoolRunner objects in a blocking SynchronizedQueue. execute takes one, waiting
 * while none is queued, and hands it the task; done puts a runner back.
 */
package no.zenlara.util;

public class ThreadPool {

	public final ThreadGroup group;
	public final SynchronizedQueue runners; // the idle queue of runners in this pool

	public int size() { return this.runners.size(); }
	
	public ThreadPool(ThreadGroup group, int size) {
		this.group = group;
		// maxSize equals size and blocking mode sets enqueueSize to 3*size/4, so a size below 2
		// makes the queue constructor throw IllegalArgumentException.
		this.runners = new SynchronizedQueue(size,true);

		for (int i=0;i<size;i++) {
			try {
				ThreadPoolRunner runner = new ThreadPoolRunner(group,this);
				runner.start();
				this.runners.enqueue(runner);
			} catch (QueueInterruptedException e) {
				throw new RuntimeException(this+" got "+e+" while enqueuing #"+i);
			}
		}
	}

	public void execute(final Runnable runnable) {
		ThreadPoolRunner runner = null;
		try {
			runner = (ThreadPoolRunner)this.runners.dequeue();
			runner.execute(runnable);
		} catch (QueueInterruptedException e) {
			throw new RuntimeException(this+" got "+e);
		}
	}

	void done(ThreadPoolRunner runner) {
		try {
			this.runners.enqueue(runner);
		} catch (QueueInterruptedException e) {
			throw new RuntimeException(this+" got "+e);
		}
	}

}
