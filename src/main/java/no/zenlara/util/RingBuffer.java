package no.zenlara.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Java implementation of a ring buffer/first in first out store
 * (queue)
 */
public class RingBuffer {

    /** the default initial capacity of this buffer */
    public static final int DEFAULT_CAPACITY = 100;


    // you should usually use synchronized(ringbufferInstance)
    // when accessing this object

    /** the objects array */
    private Object[] objects;

    /** the allocated buffer size */
    private int capacity;

    /** the number of elements in the buffer */
    private int fill=0;

    /** the 'in' position (next to be allocated) */
    private int in=0;

    /** the 'out' position (next to be deallocated) */
    private int out=0;

    /** creates a new ringbuffer with default initial capacity */
    public RingBuffer() { this(DEFAULT_CAPACITY); }

    /** convert to an iterator over a copy of the current contents,
     * so iterator.remove() does not affect the buffer
     */
    public Iterator iterator() {
	// Slots are read from out onward, modulo capacity. For example, capacity 4, out 3 and size 2
	// read slots 3 and 0.
	int c=size();
	ArrayList l = new ArrayList(c);
	for (int i=0;i<c;i++)
	    l.add(objects[(out+i)%capacity]);
	return l.iterator();
    }

    /**
     * creates a new ringbuffer with the supplied initial
     * capacity. It should be a number >= 1.
     * @param initialCapacity the initial buffer size.
     */
    public RingBuffer(int initialCapacity) {
        if (initialCapacity<1) {
            throw new IllegalArgumentException(this+" should have initialCapacity>1, got: "+initialCapacity);
        }
        capacity=initialCapacity;
	objects=new Object[capacity];
    }

    /** adds an object to the tail */
    public final void add(final Object object) {
        // Compares fill before incrementing it, so growth happens only when the buffer is full,
        // which is when in equals out.
        if (fill++==capacity) grow(); // increases the capacity
        objects[in]=object;
        in=(in+1)%capacity;
    }

    /** the allcoated capacity of this ringbuffer */
    public final int capacity() {
        return(this.capacity);
    }

    /** expand array by doubling the capacity */
    private final void grow() {
        // Example: capacity 4 with in = out = 2. Slots 0-1 stay at 0-1, slots 2-3 move to 6-7, out
        // becomes 6 and in stays 2, which leaves slots 2-5 free.
        int newCapacity = capacity*2;
        // copy the array values to a new storage
        final Object[] newObjects = new Object[newCapacity];
        // 0->in can be copied directly
        System.arraycopy(objects,0,newObjects,0,in);
        // out->capacity must be offset to be after the 'in' copied above ...
        final int upperLength = capacity-out;
        System.arraycopy(objects,out,newObjects,newCapacity-upperLength,upperLength);
        out+=capacity; // to preserve the modulus in 'out', offset the out pointer x times the capacity
        objects = newObjects;
        capacity = newCapacity;
    }

    /** returns true if this ringbuffer is currently empty */
    public final boolean isEmpty() {
        return(fill==0);
    }

    /**
     * Returns with the first characters of the object array
     * rendered and 'out' and 'in' markers. This is meant to
     * aid optimization of the buffer usage.
     */
    public final String objectsString() {
        final StringBuffer buffer = new StringBuffer();
        final int capacity = objects.length;
        final int lastIndex = capacity-1;
        buffer.append("[");
        final int lineLimit = 20;
        int lineCursor = 0;
        // The last slot is handled after the loop so the output has no trailing space. A line
        // break follows every 20 entries.
        for (int i=0;i<capacity-1; i++) {
            // prepend markers
            if (i==in) buffer.append("i");
            if (i==out) buffer.append("o");

            if (objects[i]!=null) {
                final Object obj = objects[i];
                buffer.append(obj.toString());
            }
            else {
                buffer.append(".");
            }
            buffer.append(" ");
            if (++lineCursor==lineLimit) {
                buffer.append("\n");
            }
            lineCursor %= lineLimit;
        }
        if (lastIndex==in) buffer.append("i");
        if (lastIndex==out) buffer.append("o");

        if (objects[lastIndex]!=null) {
            final Object obj = objects[lastIndex];
            buffer.append(obj.toString());
        }
        else {
            buffer.append(".");
        }
        buffer.append("]");
        return buffer.toString();
    }


    /** retrieves the last added object */
    public final Object lastAdded() {
	// in points at the next free slot, so the newest object sits one before it, wrapping to
	// capacity-1 when in is 0.
	return(objects[in==0 ? capacity-1 : in-1]);
    }

    /** view the next buffer object to be removed */
    public final Object peek() { return(objects[out]); }

    /** retrieves the oldest object in the ringbuffer */
    public final Object remove() {
	Object removed=null;
	// Returns null when empty, the same as a stored null.
	if (fill>0) {
	    removed=objects[out];
	    objects[out]=null; // aid gc
	    out=(out+1)%capacity;
	    fill--;
	}
	return(removed);
    }

    /**
     * resets the ringbuffer to a virgin state. Initial
     * capacity and grow settings remain untouched
     */
    public final void reset() {
        // Keeps the current capacity, which may be larger than the one given at construction.
        objects=new Object[capacity];
        in=0;
        out=0;
	fill=0;
    }

    /** returns number of entries in this ringbuffer */
    public final int size() { return(fill); }

    /** returns the verbose representation of this object */
    public String toString() {
	StringBuffer buffer=new StringBuffer();
	buffer.append(getClass().toString());
	buffer.append("[");
	buffer.append("in:");
        buffer.append(in);
	buffer.append(",out:");
        buffer.append(out);
	buffer.append(",fill:");
        buffer.append(fill);
        buffer.append(",capacity:");
        buffer.append(capacity);
        buffer.append("]");
	return(buffer.toString());
    }

    /** returns the current fill rate (0 to 1) */
    public double fillRate() { return(((double)fill)/capacity); }

}
