/*
 * Joins filter terms with spaces under AND or OR, with AND as the default.
 */
package no.zenlara.ds.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class FilterValue {
	static final class Type {
		static final Type OR = new Type();
		static final Type AND = new Type();
		private Type() {}
	}

	private final List filterTerms = new ArrayList();
	private Type type = Type.AND;

	public void add( final FilterTerm term ) {
		this.filterTerms.add( term );
	}

	public void setType( final Type type ) {
		this.type = type;
	}

	public String toString() {
		final StringBuffer b = new StringBuffer();
		final boolean or = this.type==Type.OR;
		// determine if any term is a plus term
		boolean plus = false;
		for( Iterator i=this.filterTerms.iterator(); i.hasNext();) {
			final FilterTerm term = (FilterTerm) i.next();
			plus = plus || term.isPlus();
		}
		for( Iterator i=this.filterTerms.iterator(); i.hasNext();) {
			final FilterTerm term = (FilterTerm) i.next();
			// Prefixes are dropped only in an OR that has some plus term. There, +a and -b give
			// "+(a b)" and b's minus sign is not printed. Under AND they give "+a -b", and an
			// empty list gives an empty string.
			b.append( term.toString( !or || !plus ) );
			if(i.hasNext()) b.append(" ");
		}
		// an or-sequence with plus terms becomes one required group
		return or && plus ? "+("+b+")"  : b.toString() ;
	}
}
