package no.zenlara.ds.common;

import java.util.ListIterator;

/**
 * A dynamic iterator is an iterator that can increase (or possibly decrease) in
 * size during iteration.
 */
public interface DynamicListIterator extends ListIterator {

    /**
     * Is the iterator ready to provide content?
     * This should be implemented by using non-blocking invokation of the
     * underlying operation provoders such as underlying search calls.
     * @return <code>true</code> if the iterator can provide results
     *         immediately, <code>false</code> if it will block waiting for
     *         delivery.
     */
    boolean ready();
}
