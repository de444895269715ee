/*
 * Adapts an Enumeration to Iterator by forwarding hasNext and next; removal is unsupported, and
 * next past the end throws whatever nextElement throws.
 */
package no.zenlara.util;

import java.util.Enumeration;
import java.util.Iterator;

public final class EnumerationIterator implements Iterator {
  
  private final Enumeration enum_;
  
  public static Iterator wrap(Enumeration enum_) {
    return new EnumerationIterator(enum_);
  }
  
  public EnumerationIterator(Enumeration enum_) {
    this.enum_ = enum_;
  }
    
  public Object next() {
    return enum_.nextElement();
  }
    
  public boolean hasNext() {
    return enum_.hasMoreElements();
  }
  
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
