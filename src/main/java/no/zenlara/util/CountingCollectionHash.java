/*
 * Stores a CountCollection per key in place of a Vector, so inherited add raises a per-key count
 * and removeInstance lowers it by one, dropping the key after its last instance.
 */
package no.zenlara.util;

import java.util.Collection;

public class CountingCollectionHash extends CollectionHash {

    public CountingCollectionHash() {
        super();
    }

    protected synchronized Collection getCollection(Object index) {
        if (!keyIndexedTable.containsKey(index)) {
            synchronized (keyIndexedTable) {
                if (!keyIndexedTable.containsKey(index)) {
                    keyIndexedTable.put(index, new CountCollection());
                    keys.add(index);
                }
            }
        }

        return (Collection) keyIndexedTable.get(index);
    }

    /**
     * An unknown key is registered with an empty collection and gives 0.
     */
    public int getCount(Object key, Object value) {
        return ((CountCollection) getCollection(key)).getCount(value);
    }

    public synchronized void removeInstance(Object key, Object value) {
        CountCollection c = (CountCollection) getCollection(key);
        c.removeInstance(value);

        if (c.isEmpty()) {
            removeCollection(key);
        }
    }
}
