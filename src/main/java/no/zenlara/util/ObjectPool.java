package no.zenlara.util;

/** A simple object pool, using a RingBuffer and an object factory.
 */ 

public class ObjectPool {

    public static final int DEFAULT_SIZE = 100;
    private RingBuffer buffer;
    private ObjectFactory factory;

    /** Simple interface that any class can use to implement an object factory, creating new instances for 
        the pool.
     */

    public interface ObjectFactory {
	PoolableObject create();
    }

    /** This interface represents the elements that goes into an ObjectPool */

    public interface PoolableObject {
	void setPool(ObjectPool pool);
    }

    public ObjectPool() {
	this(DEFAULT_SIZE,null);
    }

    public ObjectPool(int size) {
	this(size,null);
    }

    public ObjectPool(int size, ObjectFactory factory) {
	buffer = new RingBuffer(size);
	this.factory = factory;
    }
    
    public ObjectPool(ObjectFactory factory) {
	this(DEFAULT_SIZE,factory);
    }
    
    public static class NoFactoryException extends RuntimeException {
	private final ObjectPool pool;
	
	NoFactoryException(ObjectPool pool) {
	    super("No factory set in object pool");
	    this.pool = pool;
	}
    }
    
    /** Base class for poolable objects that hand themselves back to their pool in done()
     */
    
    public abstract class AbstractPoolableObject implements PoolableObject {
	/**
	 * Inner class, so subclasses need an enclosing ObjectPool instance; done() before setPool
	 * throws NullPointerException.
	 */
	private ObjectPool listener;
	
	public void setPool(ObjectPool pool) {
	    listener = pool;
	}

	protected void done() {
	    listener.done(this);
	}
    }

    public void setObjectFactory(ObjectFactory factory) {
	this.factory = factory;
    }

    public void done(PoolableObject poolMe) {
	// A returned object is handed out by a later getInstance; its pool link is not reset.
	buffer.add(poolMe);
    }

    private int recyclings = 0;
    /**
     * allocations is counted before create runs, so failed factory calls are counted too.
     */
    private int allocations = 0;

    public String toString() {
	return new StringBuffer().append("ObjectPool[").append(recyclings).append(" recycled, ").append(allocations).append(" allocated]").toString();
    }

    /** Returns a recycled object if one is buffered, otherwise a new one from the factory
     */

    public PoolableObject getInstance() {
	// Both counters are updated only under the buffer lock.
	synchronized(buffer) {
	    if (buffer.isEmpty()) {
		allocations++;
		PoolableObject object;

		try {
		    // Any NullPointerException from create, including one thrown inside a set factory, is
		    // reported as NoFactoryException.
		    object = factory.create();
		}
		catch (NullPointerException e) {
		    // NPE taken as factory not set
		    throw new NoFactoryException(this);
		}

		// Only newly created objects get setPool; recycled ones keep the pool set when they were
		// created.
		object.setPool(this);
		return object;
	    }
	    else {
		recyclings++;
		return (PoolableObject)buffer.remove();
	    }
	}
    }

}
