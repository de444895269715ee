/*
 * Counts how often each object was added, holding one Integer per distinct object in a HashMap.
 * add and removeInstance step that count up or down and drop the object when it reaches zero. As a
 * result, size, iterator, contains and isEmpty see distinct objects only, while getCount gives the
 * multiplicity; adding a, a, b yields size 2, with a counted 2.
 */
package no.zenlara.util;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class CountCollection extends AbstractCollection {
    private final HashMap objects;

    public CountCollection() {
        objects = new HashMap();
    }

    public CountCollection(Collection c) {
        objects = new HashMap();
        // addAll adds each element in turn, so duplicates in c raise counts instead of being
        // dropped.
        addAll(c);
    }

    /**
     * Increments count by 1.
     */
    private boolean increment(Object key) {

        if (objects.containsKey(key)) {
            Integer count = (Integer) objects.get(key);
            objects.put(key, new Integer(count.intValue() + 1));
        } else {
            objects.put(key, new Integer(1));
        }

        return true;
    }

    /**
     * downs count by 1, and
     * removes objects if count becomes zero.
     */
    private boolean decrement(Object key) {

        if (objects.containsKey(key)) {
            Integer count = (Integer) objects.get(key);
            // A count of 2 becomes 1, while a count of 1 removes the entry, so no zero count is
            // ever stored and getCount then returns 0.
            if (count.intValue() > 1) {
                objects.put(key, new Integer(count.intValue() - 1));
            } else {
                objects.remove(key);
            }
            
            return true;
        }
        // False only when the object holds no count at all.
        return false;
    }

    public int getCount(Object o) {
        if (objects.containsKey(o)) {
            return ((Integer) objects.get(o)).intValue();
        }
        return 0;
    }

    public boolean removeInstance(Object o) {
        return decrement(o);

    }

    public boolean add(Object o) {
        return increment(o);
    }

    public void clear() {
        objects.clear();
    }

    public boolean contains(Object o) {
        return objects.containsKey(o);
    }

    public boolean containsAll(Collection c) {
        return objects.keySet().containsAll(c);
    }

    public boolean isEmpty() {
        return objects.isEmpty();
    }

    public Iterator iterator() {
        return objects.keySet().iterator();
    }

    public int size() {
        return objects.keySet().size();
    }

    public String toString() {
        Iterator i = iterator();
        StringBuffer string = new StringBuffer("CountCollection [");
        while (i.hasNext()) {
            Object o = i.next();
            // One (object:count) pair per distinct object, in HashMap order.
            string.append(" (" + o + ":" + getCount(o) + ") ");
        }
        string.append("]");
        return string.toString();
    }
}
