/*
 * Checked exception for an interrupted SynchronizedQueue; the queue-taking constructor builds its
 * message from the queue's toString.
 */
package no.zenlara.util;

public class QueueInterruptedException extends Exception {
	public QueueInterruptedException(String reason) { super(reason); }
	public QueueInterruptedException() { this("Queue was interrupted"); }
	public QueueInterruptedException(SynchronizedQueue q) { this(q+" was interrupted"); }
}
