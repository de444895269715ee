/*
 * LinkedList whose addSorted keeps the list ordered by the given Comparator, or by natural
 * ordering when none is given; plain add ignores the ordering.
 */
package no.zenlara.util;

import java.util.Comparator;
import java.util.LinkedList;

public class SortedAddList extends LinkedList {

	private final Comparator comp;

	public SortedAddList()                     { this(null); }
	public SortedAddList(final Comparator comp){ this.comp = comp;  }
	
	/**
	 * Adds the supplied object sorted by insertion.
	 */
	public void addSorted(final Object obj) {
		if (isEmpty()) {
			add(obj); // add at 0
		}
		else {
			final int size = size();
			for (int i=0;i<size;i++) {
				final int comp = compare(obj,i); 
				// Inserts before the first element not less than obj, so equal elements end up
				// newest first: adding 3 to [1,3,3] puts it at index 1.
				if (comp<=0) {
					add(i,obj);
					return;
				}
			}
			add(obj);
		}
	}
	
	private final int compare(final Object obj,final int index) {
		if (comp==null) {
			return(((Comparable)obj).compareTo(get(index)));
		}
		else {
			return(comp.compare(obj,get(index)));
		}
	}

}
