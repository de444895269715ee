/*
 * Walks a DocSumPool by docno as a read-only ListIterator, starting at the lowest docno loaded so
 * far. The cursor currentId is the docno that next() returns. hasNext and next go through the
 * pool, which may fetch a missing batch, so hasNext can block on the retriever. Docnos are
 * 1-based, so hasPrevious stops at 1, and set, add and remove throw UnsupportedOperationException.
 */
package no.zenlara.ds.search;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

class DocSumIterator implements ListIterator {
	private final int startId;
	private final DocSumPool pool;
	/**
	 * Docno of the element next() will return; previous() decrements it first, so calling next and
	 * then previous returns the same document.
	 */
	private int currentId;

	DocSumIterator( final DocSumPool pool, 
					final int currentId ) {
		this.pool=pool;
		this.startId=currentId;
		this.currentId=currentId;		
	}

	public boolean hasNext() {
		return this.pool.contains(this.currentId);
	}

	public boolean hasPrevious() {
		return this.currentId>1;
	}

	public Object next() {
		if( hasNext() ) {
			final Object object=pool.get(this.currentId); 
			if( object==null ) {
				throw new IllegalStateException(this + " found no entry for docno "+currentId+" (Got null next)");
			}
			this.currentId++;
			return object;
		} else {
			throw new NoSuchElementException( String.valueOf(this.currentId) );
		}
	}

	/**
	 * Returns the docno itself, not a zero-based position.
	 */
	public int nextIndex() {
		return this.currentId;
	}

	public Object previous() {
		if( this.currentId<1 ) throw new ConcurrentModificationException( this+": currentId<0 "+currentId+">0" );
		this.currentId--;
		// Stepping back from docno 1 reaches 0, which is below the first valid docno, so the
		// cursor is reset to 1 before throwing and the iterator stays usable.
		if( this.currentId==0 ) {
			this.currentId=1;
			throw new NoSuchElementException("0");
		}
		final Object object = this.pool.get(this.currentId);
		if( object==null ) {
			throw new IllegalStateException(this + " got null prev!");
		}
		return object;
	}

	public int previousIndex() {
		if( this.currentId<0 ) throw new ConcurrentModificationException( this+": currentId<0 "+currentId+">0" );
		return this.currentId-1;
	}

	public void set(Object obj) {
		throw new UnsupportedOperationException();
	}

	public void add(Object obj) {
		throw new UnsupportedOperationException();
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	public String toString() {
		final StringBuffer b = new StringBuffer();
		writeToBuffer( 2, 2, b );
		return "DocSumIterator[\n"+b.toString().trim()+"\n"+"]";
	}

	public int writeToBuffer( int indent, int increment, final StringBuffer b ) {
		final int size = b.length();
		final char[] chars = new char[indent];
		Arrays.fill( chars, ' ');
		final String ind = new String( chars );
		b.append(ind).append("  size:").append(this.pool.size()).append(" \n");
		b.append(ind).append("  next: ").append(this.currentId).append(" \n");
		b.append(ind).append("  source: ").append(this.pool);
		return b.length()-size;
	}

}
