/*
 * Map that passes every Map call to an internal HashMap and lets values be nested MultiLevelHash
 * instances, forming a tree of levels reached by key paths. getLevel finds or creates a level, and
 * get with an array or list walks a path.
 */
package no.zenlara.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiLevelHash implements Map {

    private final HashMap map = new HashMap();

    public void 	clear()  {
	map.clear();
    }

    public boolean containsValue(Object object) {
	return map.containsValue(object);
    }

    public Object   remove(Object object) {
	return map.remove(object);
    }

    public boolean 	containsKey(Object key) {
	return map.containsKey(key);
    }

    public Set 		entrySet() {
	return map.entrySet();
    }

    public Object 	get(Object object) {
	return map.get(object);
    }

    public int 		size() {
	return map.size();
    }

    public void putAll(Map map) {
	this.map.putAll(map);
    }

    public Collection values() {
	return map.values();
    }

    public Object put(Object key, Object level) {
	return map.put(key, level);
    }

    public Set keySet() {
	return map.keySet();
    }

    public boolean isEmpty() {
	return map.isEmpty();
    }

    /**
     * Returns the existing level, creates and stores a new one for an absent key, and returns null
     * when the key holds any other value, including null.
     */
    public MultiLevelHash getLevel(Object levelKey) {

	if (containsKey(levelKey)) {
	    Object level = get(levelKey);
	    
	    if (level instanceof MultiLevelHash) {
		return (MultiLevelHash)level;
	    }
	    else {
		return null;
	    }
	}

	MultiLevelHash level = new MultiLevelHash();
	put(levelKey, level);
	return level;
    }

    public boolean hasLevel(Object levelKey) {
	return containsKey(levelKey) && get(levelKey) instanceof MultiLevelHash;
    }

    /**
     * Descends while the value is a level and keys remain, so with {a={b=1}}, get([a,b,c]) returns
     * 1 and get([a]) returns the nested level; a missing key gives null.
     */
    private Object get(Object[] keys, int offset) {
	Object next = get(keys[offset]);
	if (next instanceof MultiLevelHash && offset + 1 < keys.length) {
	    return ((MultiLevelHash)next).get(keys, offset+1);
	}
	else {
	    return next;
	}
    }

    public Object get(Object[] keys) {
	// A null or empty path returns null rather than this map.
	if (keys == null || keys.length <= 0) return null;
	return get(keys, 0);
    }

    public Object get(List keys) {
	if (keys == null || keys.size() <= 0) return null;
	return get(keys.toArray(), 0);
    }

    public String toString() {
	return new StringBuffer().append("MultiLevel").append(map.toString()).toString();
    }

}
