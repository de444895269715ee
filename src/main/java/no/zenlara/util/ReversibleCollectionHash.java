/*
 * Keeps a many-to-many relation as two HashMaps, one from each key to a Vector of its values and
 * one from each value to a Vector of its keys. add and the remove methods update both sides, so
 * the relation can be navigated from either end. Collections are created lazily on first lookup.
 * Vectors keep insertion order and duplicates, so adding the same pair twice stores it twice, and
 * a single remove drops one copy.
 */
package no.zenlara.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 *  Supports adding a collection (eg Map storing a list/set) of values for 
 *  a given key, and navigating from either the keys or values.
 *  Synchronized on add, clear, remove, and in removeValue()
 */
public final class ReversibleCollectionHash {

  private final HashMap keyIndexedTable = new HashMap();
  private final HashMap valueIndexedTable = new HashMap();

  /**
   * Creates and stores an empty Vector when index is absent, so even read-only lookups such as
   * contains or getValueCollection add a map entry; the returned collection is the stored one
   * itself.
   */
  private synchronized Collection getCollection(final HashMap table, final Object index) {
    if (!table.containsKey(index)) {
      synchronized (table) {
        if (!table.containsKey(index))
          table.put(index, new Vector());
      }
    }

    return (Collection)table.get(index);
  }
    
  public synchronized void add(final Object key, final Object value) {
    // Both directions are written under the instance lock, so the two maps change together.
    getValueCollection(key).add(value);
    getKeyCollection(value).add(key);
  }

  public synchronized void clear() {
    this.keyIndexedTable.clear();
    this.valueIndexedTable.clear();
  }

  /**
   * For each value listed under key, drops key from that value's key collection; e.g. after adding
   * (k,a) and (k,b), the key collections of a and b no longer hold k.
   */
  public synchronized void remove(final Object key) {
    final Collection values = getValueCollection(key);

    for (final Iterator valueIterator = values.iterator(); valueIterator.hasNext();) {
      final Object value = valueIterator.next();
      final Collection keys = getKeyCollection(value);
      keys.remove(key);
    }
  }
  
  public synchronized void removeValue(final Object value) {
    final Collection keys = getKeyCollection(value);

    for (final Iterator keyIterator = keys.iterator(); keyIterator.hasNext();) {
      final Object key = keyIterator.next();
      final Collection values = getValueCollection(key);
      values.remove(value);
    }
  }

  public synchronized void remove(final Object key, final Object value) {
    final Collection values = getValueCollection(key);
    values.remove(value);

    final Collection keys = getKeyCollection(value);
    keys.remove(key);
  }

  public Collection getValueCollection(final Object key) {
    return getCollection(this.keyIndexedTable, key);
  }

  public Collection getKeyCollection(final Object value) {
    return getCollection(this.valueIndexedTable, value);
  }

  /**
   * Checks map entries only, so this is true for any key that was ever looked up, even one whose
   * collection is empty.
   */
  public boolean containsKey(final Object key) {
    return this.keyIndexedTable.containsKey(key);
  }

  public boolean contains(final Object key, final Object value) {
    return getValueCollection(key).contains(value);
  }

  public boolean containsValue(final Object value) {
    return this.valueIndexedTable.containsKey(value);
  }

  public String toString() {
    final StringBuffer buffer = new StringBuffer();

    buffer.append("Reversible Collection Hash");
    buffer.append(" (");
    buffer.append(super.toString());
    buffer.append(")");
    buffer.append("\n");

    buffer.append("Values indexed on keys:\n");
    for (final Iterator keys = this.keyIndexedTable.keySet().iterator(); keys.hasNext();) {
      final Object key = keys.next();
      buffer.append(" ");
      buffer.append(key.toString());
      buffer.append(" -> ");
      buffer.append(getValueCollection(key));
      buffer.append("\n");
    }

    buffer.append("Keys indexed on values:\n");
    for (final Iterator values = this.valueIndexedTable.keySet().iterator(); values.hasNext();) {
      final Object value = values.next();
      buffer.append(" ");
      buffer.append(value.toString());
      buffer.append(" <- ");
      buffer.append(getKeyCollection(value));
      buffer.append("\n");
    }

    return buffer.toString();
  }
  
}
