/*
 * Multimap from keys to lists of values that, when built reversible, also keeps the reverse map
 * from values to lists of keys. add appends to both sides, and the remove methods edit both sides
 * and then drop any list left empty through cleanup. Lists keep insertion order and duplicates, so
 * adding the same pair twice stores it twice and remove(k,v) takes out one occurrence. getValues
 * and getKeys store a new empty list for an unknown index, so plain lookups can add entries. No
 * method synchronizes.
 */
package no.zenlara.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class ListHash implements Serializable {

    /**
     * When false, valueIndexedTable gets only the short-lived empty lists that removals create and
     * then clean up.
     */
    private final boolean reversible;

    private final HashMap keyIndexedTable;
    protected Map getKeyIndexedTable() { return keyIndexedTable; }
    private final HashMap valueIndexedTable;
    protected final Map getValueIndexedTable() { return valueIndexedTable; }

    public ListHash(ListHash lh) {
	reversible = lh.reversible;
	// Each list is copied too, so the copy and the original share no list objects.
	keyIndexedTable = copyLists(lh.keyIndexedTable);
	valueIndexedTable = copyLists(lh.valueIndexedTable);
    }

    /**
     * Each list becomes a new ArrayList, but keys and list elements are the same objects in both
     * tables.
     */
    private static HashMap copyLists(HashMap table) {
	HashMap copy = new HashMap();
	for (Iterator entries = table.entrySet().iterator(); entries.hasNext();) {
	    Map.Entry entry = (Map.Entry)entries.next();
	    copy.put(entry.getKey(), new ArrayList((List)entry.getValue()));
	}
	return copy;
    }

    public ListHash() {
	this(false);
    }

    public ListHash(boolean reversible) {
	this.reversible = reversible;
	this.keyIndexedTable = new HashMap();
	this.valueIndexedTable = new HashMap();
    }

    private boolean cleanupKey(Object key) {
	return cleanup(keyIndexedTable, key);
    }

    private boolean cleanupValue(Object value) {
	return cleanup(valueIndexedTable, value);
    }

    /**
     * Removes an index only when its list exists and is empty, returning true just then; an absent
     * or non-empty list returns false and leaves the table unchanged.
     */
    private boolean cleanup(HashMap table, Object key) {
	if (!table.containsKey(key)) {
	    return false;
	}

	List list = getList(table, key, false);

	if (list != null && !list.isEmpty()) {
	    return false;
	}

	// Make an attempt to clean up
	List removed = (List)table.remove(key);
	// A different list coming back means the table changed between the lookup and the removal.
	if (removed != list) {
	    throw new IllegalStateException(this+" removed "+removed+" from "+table+", getList() on table with "+key+" returned "+list+" possibly a race condition");
	    
	}
	
	return true;
    }

    // make sure that list exists, create and add new if it do not
    private List getList(HashMap table, Object index) {
	return getList(table,index,true);
    }

    /**
     * With createNew false an absent index gives null; otherwise a new empty list is stored under
     * it and returned.
     */
    private List getList(HashMap table, Object index, boolean createNew) {

	if (table.containsKey(index)) {
	    return (List)table.get(index);
	}

	if (!createNew) {
	    return null;
	};

	List list = new ArrayList();
	table.put(index, list);

	return list;
    }

    public boolean isEmpty(String attribute) {
	return getValues(attribute).isEmpty();
    }

    public boolean isEmpty() {
	return keyIndexedTable.isEmpty() && valueIndexedTable.isEmpty();
    }

    /**
     * Iterates a fresh set built by getValues(), so removing through this iterator leaves the
     * ListHash unchanged.
     */
    public Iterator iterator() {
	return getValues().iterator();
    }

    public void add(Object keyIndex, Object valueIndex) {
	getValues(keyIndex).add(valueIndex);
	if (reversible) {
	    getKeys(valueIndex).add(keyIndex);
	}
    }

    public void clear() {
	keyIndexedTable.clear();
	valueIndexedTable.clear();
    }

    /**
     * Reversible trace after add(a,x) and add(b,x): removeKey(a) takes x off a's list and a off
     * x's keys, leaving x with [b]; a is dropped as empty, x stays, and the returned set is empty.
     * When not reversible, getKeys(value) makes an empty list that cleanupValue drops at once, so
     * every value of the key is returned.
     */
    public Set removeKey(final Object key) {
	final Set removedValues = new HashSet();

	ListIterator valueIterator = getValues(key).listIterator();
	while (valueIterator.hasNext()) {
	    Object value = valueIterator.next();
	    getKeys(value).remove(key);
	    valueIterator.remove();
	    cleanupKey(key);
	    if (cleanupValue(value)) {
		removedValues.add(value);
	    }
	}

	// Also drops the empty list that getValues(key) above creates when the key was absent.
	cleanupKey(key);
	return removedValues;
    }

    public Set removeValue(final Object value) {
	final Set removedKeys = new HashSet();

	ListIterator keyIterator = getKeys(value).listIterator();
	while (keyIterator.hasNext()) {
	    final Object key = keyIterator.next();
	    getValues(key).remove(value);
	    keyIterator.remove();
	    cleanupValue(value);
	    if (cleanupKey(key)) {
		removedKeys.add(key);
	    }
	}

	cleanupValue(value);
	return removedKeys;
    }

    // the 'remove' specifies for removing the keyIndex->valueIndex pair
    
    public Object remove(Object keyIndex, Object valueIndex) {
	// Returns valueIndex only if an occurrence was found under keyIndex; both sides are cleaned
	// even when nothing matched, removing the lists these lookups created.
	List values = getValues(keyIndex);
	Object removed = values.remove(valueIndex) ? valueIndex : null;
	cleanupKey(keyIndex);
	List keys = getKeys(valueIndex);
	keys.remove(keyIndex);
	cleanupValue(valueIndex);
	return removed;
    }

    /**
     * Distinct values across all keys: a value stored under two keys counts once, and this is the
     * count size() reports.
     */
    public Collection getValues() {
	Iterator keys = keyIndexedTable.keySet().iterator();
	Set set = new HashSet();

	while (keys.hasNext()) {
	    set.addAll(getValues(keys.next()));
	}

	return set;
    }

    public List getValues(Object keyIndex) {
	return getList(keyIndexedTable, keyIndex);
    }

    public List getKeys(Object valueIndex) {
	return getList(valueIndexedTable, valueIndex);
    }

    public Set keySet() {
	return keyIndexedTable.keySet();
    }

    public boolean contains(Object keyIndex, Object value) {
	return getValues(keyIndex).contains(value);
    }

    public boolean containsKey(Object keyIndex) {
	return keyIndexedTable.containsKey(keyIndex);
    }

    public boolean containsValue(Object valueIndex) {
	return valueIndexedTable.containsKey(valueIndex);
    }

    public String toString() {
	StringBuffer buffer = new StringBuffer();

	buffer.append("ListHash[keys->values:");

	Iterator keys = keyIndexedTable.keySet().iterator();

	if (keys.hasNext()) {
	    while (keys.hasNext()) {
		Object key = keys.next();
		buffer.append(" ");
		buffer.append(key.toString());
		buffer.append("->");
		buffer.append(getValues(key));
	    }
	} else {
	    buffer.append("<NONE>");
	}

	if (reversible) {

	    buffer.append(" keys<-values:");

	    Iterator values = valueIndexedTable.keySet().iterator();

	    if (values.hasNext()) {
		while (values.hasNext()) {
		    Object value = values.next();
		    buffer.append(" ");
		    buffer.append(value.toString());
		    buffer.append("<-");
		    buffer.append(getKeys(value));
		}
	    } else {
		buffer.append("<NONE>");
	    }

	}

	buffer.append("]");

	return buffer.toString();
    }

    public int size() {
	return getValues().size();
    }

    // NOTE - reversible flag not in equals()
    public boolean equals(Object object) {
	// ArrayList.equals compares order and duplicates, so the same pairs added in a different order
	// are unequal.
	return object != null && object.getClass() == getClass() &&
	    ((ListHash)object).keyIndexedTable.equals(keyIndexedTable) &&
	    ((ListHash)object).valueIndexedTable.equals(valueIndexedTable);
    }

    public int hashCode() {
	return keyIndexedTable.hashCode() ^ valueIndexedTable.hashCode();
    }

}
