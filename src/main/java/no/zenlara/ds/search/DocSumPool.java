/*
 * Caches the document summaries of one query result by docno and fetches missing ones lazily
 * through the retriever. The constructor seeds the cache with the first page. contains and get
 * check the range 1..size, and on a miss they call refillPool, which requests the fixed-width
 * batch holding the index and merges it through addAll. DocSumIterator drives all of this while it
 * walks forward or back.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

import no.zenlara.ds.common.FastRuntimeException;
import no.zenlara.util.FDebug;

class DocSumPool implements Serializable {
	/**
	 * Being transient, it is left out of the serialized form, so a serialized pool carries only
	 * the summaries already cached.
	 */
	private final transient IDocSumRetriever retriever;       // lazy fetching happens here!
	private final Query query;
	/**
	 * Total hit count; valid docnos run from 1 through size.
	 */
	private final int size;
	/**
	 * Stays at Integer.MAX_VALUE while no summary has been added, so an iterator over an empty
	 * pool starts past size and hasNext is false at once.
	 */
	private int firstIndex = Integer.MAX_VALUE;
	private final Map docSums = new HashMap();


	private void addAll(Collection documents) {
		if( documents.isEmpty() ) return;
		// Only the first summary of each collection can lower firstIndex; later entries in the
		// same collection are not compared.
		IDocumentSummary ds= (IDocumentSummary) documents.iterator().next();
		int firstDocNo = ds.getDocNo();
		if( firstDocNo<this.firstIndex) this.firstIndex=firstDocNo;		
		for( Iterator i=documents.iterator(); i.hasNext();) {
			ds=(IDocumentSummary) i.next();
			final Integer key = new Integer( ds.getDocNo() );
			// A docno that is already cached keeps its existing summary, and the newly fetched one
			// is dropped.
			if( !docSums.containsKey(key) ) { 
				docSums.put( key, ds );
			}
		}
	}

	DocSumPool( final IDocSumRetriever retriever,
 				final Query query,
				final List firstDocuments, 
				final int size ) {
		this.retriever=retriever;
		this.query=query;
		addAll( firstDocuments );
		this.size=size;
	}

	public ListIterator iterator() {
		return new DocSumIterator( this, this.firstIndex );
	}

	private void retrieveDocSumsBy( 
			final int index, 
			final int interval ) throws Exception {
		List retrieved = null;
		// Example with interval 10: index 25 gives ((25-1)/10)*10 = 20, so start 20 and count 10.
		// Index 10 takes the else branch with start 0, the same value the formula would give.
		if( index>interval ) { 
			// we need not extend from beginning, i.e. 1
			// that is, fetch only the interval in which the index
			// is located: 50,100,150 etc for 50
			final int intervalIndex = ((index-1)/interval)*interval;
			retrieved = this.retriever.retrieveDocSums(
				this.query,
				intervalIndex,
				interval
			);
		} else {
			retrieved = this.retriever.retrieveDocSums(
				this.query,
				0,
				interval
			);
		}
		addAll(retrieved);
	}


	public Object remove( int index ) {
		return this.docSums.remove( new Integer(index) );
	}


	boolean contains( final int index ) {
		if( index>size || index<1 ) return false;
		if( getDocSum(index)==null ) {
			try {
				refillPool(index,10);
			} catch (Exception e) {				
				throw new FastRuntimeException(this + " got "+e+" when fetching documents "+index+" and 10 outwards", e);
			}
		}
		return getDocSum(index) != null;
	}

	Object get( final int index ) {
		return get( index, 10 );
	}

	IDocumentSummary getDocSum( final int index ) {
		return (IDocumentSummary) this.docSums.get( new Integer( index ) );
	}

	Object get( final int index, final int batchsize ) {
		if( index > this.size || index<1 ) {
		    throw new IndexOutOfBoundsException(this+" had no index "+index);
		}
		if( getDocSum(index)==null ) {
			try {
				refillPool(index,batchsize);
			} catch (Exception e) {
				// Unchecked exceptions pass through unchanged; checked ones from the retriever
				// become NoSuchElementException carrying the stack trace text.
				if( e instanceof RuntimeException ) {
					throw (RuntimeException) e;
				} else {
					throw new NoSuchElementException(this+" was asked for index "+index+", got "+FDebug.stackTrace(e));
				}
			}
		}
		// Can still be null when the fetched batch lacked this docno; DocSumIterator turns that
		// into IllegalStateException.
		return getDocSum(index);
	}


	private void refillPool( int index, int batchsize ) throws Exception {
		retrieveDocSumsBy( index, batchsize );
	}


	int size() {
		return this.size;
	}

	public String toString() {
		final StringBuffer b = new StringBuffer();
		writeToBuffer( 0, 2, b, false );
		return "DocSumPool["+b.toString().trim()+"]";
	}

	int writeToBuffer( int indent, int increment, final StringBuffer b ) {
		return writeToBuffer( indent, increment, b, true );
	}

	int writeToBuffer( int indent, int increment, final StringBuffer b, boolean lines ) {
		final String LINE = ( lines ? "\n" : "" );
		// This local size is the buffer length on entry and shadows the field, so the total line
		// calls size(); the return value is the number of characters appended.
		final int size = b.length();
		final char[] chars = new char[indent];
		Arrays.fill( chars, ' ');
		final String ind = new String( chars );
		b.append(ind).append(" lower bound:").append(this.firstIndex).append(LINE);
		b.append(ind).append(" total:").append(size()).append(LINE);
		b.append(ind).append(" prefetched:").append(this.docSums.size()).append(LINE);
		if( this.docSums.size()<=20 ) {
			b.append(ind).append(" keys").append(this.docSums.keySet()).append(LINE);
		}
		b.append(ind).append(" source:").append(this.retriever).append("]");
		return b.length()-size;
	}


}
