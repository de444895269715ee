/*
 * Subclass used when the waiting thread itself was interrupted, so handlers of
 * QueueInterruptedException also catch it; the two-argument message names the queue, the current
 * thread and the cause.
 */
package no.zenlara.util;

public class QueueThreadInterruptedException extends QueueInterruptedException {
	public QueueThreadInterruptedException(String msg) { super(msg); }
	public QueueThreadInterruptedException() { super(); }
	public QueueThreadInterruptedException(SynchronizedQueue q, InterruptedException e) {
		super(q + " thread (" + Thread.currentThread() + ") was interrupted: " + e);
	}
}
