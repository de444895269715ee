/*
 * Walks an array in order through a public cursor; remove is unsupported.
 */
package no.zenlara.util;

import java.util.Iterator;

/**
   An iterator over an array.
*/
public class ArrayIterator implements Iterator {
    public final Object[] array;
    
    public int pointer=0;

    public ArrayIterator (Object[] elements) {array=elements;}
    
    public final boolean hasNext () {return pointer<array.length;}

    /**
     * Past the end this throws ArrayIndexOutOfBoundsException, not NoSuchElementException.
     */
    public final Object next() {return array[pointer++];}

    public final void remove() {throw new UnsupportedOperationException();}
}
