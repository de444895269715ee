/*
 * Thread-safe FIFO on top of RingBuffer in which dequeue waits while the queue is empty. In
 * blocking mode, enqueue also waits once size reaches maxSize, until consumers drain it down to
 * enqueueSize. deqLock guards the buffer, done and the pending commit, and enqLock admits one
 * producer at a time. enqBlock guards blocked and is taken either alone or inside deqLock, never
 * the reverse.
 */
package no.zenlara.util;

public class SynchronizedQueue extends RingBuffer {

	//  Statics & Constants  //
	public static final int MAX_SIZE_DEFAULT = 20000;

	//  Variables  //
	private final int maxSize;
	private final int enqueueSize;
	private final Object enqLock = new Object();
	private final Object enqBlock = new Object();
	private final Object deqLock = new Object();
	private final boolean blocking;
	private boolean blocked = false;
	private boolean done = false;

	//  Constructors  //

	public SynchronizedQueue() { this(MAX_SIZE_DEFAULT, -1, false); }
	public SynchronizedQueue(boolean isBlocking) { this(MAX_SIZE_DEFAULT, isBlocking); }
	public SynchronizedQueue(int maxSize) { this(maxSize, true); }
	public SynchronizedQueue(int maxSize, int enqueueSize) { this(maxSize, enqueueSize, true); }
	/**
	 * Blocking mode sets the low-water mark to three quarters of maxSize, e.g. 8 gives 6;
	 * non-blocking mode passes -1 and never waits, so the buffer can grow past maxSize.
	 */
	public SynchronizedQueue(int maxSize, boolean isBlocking) { this(maxSize, isBlocking ? 3 * maxSize / 4 : -1, isBlocking); }
	private SynchronizedQueue(int maxSize, int enqueueSize, boolean isBlocking) {
		super(maxSize);

		if (maxSize < 1)
			throw new IllegalArgumentException(this + " needs maxSize > 0, got maxSize=" + maxSize);
		if (isBlocking && enqueueSize < 1)
			throw new IllegalArgumentException(this + " needs enqueueSize > 0 to block, got enqueueSize=" + enqueueSize);
		if (enqueueSize >= maxSize)
			throw new IllegalArgumentException(this + " needs enqueueSize < maxSize, got maxSize=" + maxSize + ", enqueueSize=" + enqueueSize);

		this.maxSize = maxSize;
		this.enqueueSize = enqueueSize;
		this.blocking = isBlocking;
	}

	private QueueInterruptedException exception = null;

	//  Methods  //
	public final boolean isBlocking() { return this.blocking; }
	public final boolean isDone()     {
		final boolean done;

		synchronized(this.deqLock) {
			done = this.done;
		}

		return done;
	}

	/**
	 * Sets done and wakes waiting consumers and, in blocking mode, waiting producers; each then
	 * throws the stored exception, as does every later enqueue or dequeue.
	 */
	public final void interrupt() {
		synchronized (this.deqLock) {
			this.done = true;
			this.exception = new QueueInterruptedException(this);
			this.deqLock.notifyAll();
			if (this.blocking) {
				synchronized (this.enqBlock) { this.enqBlock.notifyAll(); }
			}
		}
	}

	private Object pushbackObject = null;

	//  General queue interface  //
	public final Object dequeue() throws QueueInterruptedException { return dequeue(false); }
	public final void enqueue(final Object message) throws QueueInterruptedException {
		synchronized (this.enqLock) {
			if (this.blocking) {
				synchronized (this.enqBlock) {
					// Waits outside deqLock so consumers can keep draining; enqLock stays held, so
					// other producers line up behind this one.
					while (this.blocked && !this.done) {
						try {
							this.enqBlock.wait();
						} catch (InterruptedException e) {
							throw new QueueThreadInterruptedException(this, e);
						}
					}
				}
			}

			synchronized (this.deqLock) {
				if (this.done)
					throw this.exception;

				final boolean wasEmpty = isEmpty();
				add(message);
				// Consumers wait only while the queue is empty, so a notify is needed only on the
				// step from empty to non-empty.
				if (wasEmpty) this.deqLock.notifyAll();

				if (this.blocking) {
					synchronized (this.enqBlock) {
						final int size = size();
						if (size > this.maxSize)
							throw new RuntimeException(this + " sized to " + size + ", max was " + this.maxSize);
						// Set true exactly when this add brings size to maxSize; only dequeue
						// clears it.
						this.blocked = (size == this.maxSize);
					}
				}
			}
		}
	}

	//  Queue interface with undo/commit support  //
	public final Object dequeue(final boolean needsCommit) throws QueueInterruptedException {
		synchronized (this.deqLock) {
			if (this.pushbackObject != null)
				throw new RuntimeException(this + " asked to dequeue, pushbackObject=" + this.pushbackObject);

			while (!this.done && isEmpty()) {
				try {
					this.deqLock.wait();
				} catch (InterruptedException e) {
					throw new QueueThreadInterruptedException(this, e);
				}
			}

			if (this.done) throw this.exception;
			// With needsCommit the head is only peeked and remembered, so it stays queued, and any
			// further dequeue throws until commitDequeued or undoDequeued is called with that same
			// object.
			final Object o = needsCommit ? (this.pushbackObject = peek()) : remove();
			if (this.blocking) {
				synchronized (this.enqBlock) {
					// Producers are released only once size has dropped to enqueueSize, e.g. with
					// maxSize 8, after two removals take size from 8 down to 6.
					if (this.blocked && size() <= this.enqueueSize) {
						this.blocked = false;
						this.enqBlock.notifyAll();
					}
				}
			}
			return o;
		}
	}
	public final void undoDequeued(final Object o) { finalizeDequeued(o, false); }
	public final void commitDequeued(final Object o) { finalizeDequeued(o, true); }

	private final void finalizeDequeued(final Object o, final boolean commit) {
		synchronized(this.deqLock) {
			// Compares by identity, not equals, and remove runs only after the first two tests
			// pass, so a mismatched object leaves the queue untouched.
			if (this.pushbackObject == null ||
					this.pushbackObject != o ||
					o != (commit ? remove() : peek())) {
				throw new RuntimeException(this + " could not " + (commit ? "commit " : "undo ") + o + ", was peeking at " + this.pushbackObject);
			}

			this.pushbackObject = null;
		}
	}
}
