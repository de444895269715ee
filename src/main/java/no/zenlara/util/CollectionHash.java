/*
 * Maps each key to a Vector of values, creating the Vector on first lookup and recording the key
 * in a parallel list. Every lookup goes through getCollection, so asking about an unknown key
 * registers it with an empty collection. remove drops the key again once its collection empties,
 * and a subclass changes the collection type by overriding getCollection.
 */
package no.zenlara.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CollectionHash {
  protected final Map keyIndexedTable;
  /**
   * Keys in first-seen order, kept in step with keyIndexedTable; getKeyCollection hands out this
   * same list object, so later changes show through it.
   */
  protected final Collection keys;

  public CollectionHash() {
    keyIndexedTable = new HashMap();
    keys = new ArrayList();
  }

  /**
   * Creates and registers an empty Vector for an unseen key before returning the stored one, so
   * the result is never null.
   */
  protected synchronized Collection getCollection(Object index) {
    if (!keyIndexedTable.containsKey(index)) {
      synchronized (keyIndexedTable) {
        if (!keyIndexedTable.containsKey(index)) {
          keyIndexedTable.put(index, new Vector());
          keys.add(index);
        }
      }
    }

    return (Collection) keyIndexedTable.get(index);
  }

  protected void removeCollection(Object key) {
    keyIndexedTable.remove(key);
    keys.remove(key);
  }

  public synchronized void add(Object key, Object value) {
    getCollection(key).add(value);
  }

  public synchronized void remove(Object key, Object value) {
    Collection collection = getCollection(key);
    collection.remove(value);

    // Once the last value is gone, the key leaves both the table and keys, so containsKey turns
    // false for it.
    if (collection.isEmpty())
      removeCollection(key);
  }

  public Collection getValueCollection(Object key) {
    return getCollection(key);
  }

  public Collection getKeyCollection() {
    return keys;
  }

  public boolean containsKey(Object key) {
    return keyIndexedTable.containsKey(key);
  }

  /**
   * Like contains, this registers an unknown key with an empty collection and returns false for
   * it.
   */
  public boolean containsValue(Object key, Object value) {
    return getCollection(key).contains(value);
  }

  public boolean contains(Object key, Object value) {
    return getValueCollection(key).contains(value);
  }

  public void clear() {
    keys.clear();
    keyIndexedTable.clear();
  }

  public void clear(Object key) {
    keys.remove(key);
    keyIndexedTable.remove(key);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("Collection Hash (");
    buffer.append(super.toString());
    buffer.append(")\nValues indexed on keys:\n");

    Iterator keys = keyIndexedTable.keySet().iterator();
    while (keys.hasNext()) {
      Object key = keys.next();
      buffer.append(" ")
          .append(key.toString())
          .append(" -> ")
          .append(getValueCollection(key))
          .append("\n");
    }

    return buffer.toString();
  }
  
  /**
   * True if all collections are empty
   * @see #isEmpty(Object)
   */
  public synchronized boolean isEmpty() {
    // Gives true for a hash with no keys, or one whose keys all map to empty collections.
    Iterator keys = getKeyCollection().iterator(); 
    while (keys.hasNext()) {
      if (!isEmpty(keys.next()))
        return false;
    }
    
    return true;
  }
  
  /**
   * True if the collection for <code>key</code> is empty.
   */
  public boolean isEmpty(Object key) {
    return getValueCollection(key).isEmpty();
  }
}
