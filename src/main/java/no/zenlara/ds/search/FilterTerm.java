/*
 * One filter term with a required or excluded flag. The name/value constructors join their
 * arguments to "name:value", so FilterTerm("lang","en",false) prints "-lang:en", or "lang:en"
 * without the prefix.
 */
package no.zenlara.ds.search;

class FilterTerm {
	private final String value;
	private final boolean plus;

	FilterTerm( final String value ) {
		this( value, true );
	}

	FilterTerm( final String name, final String value ) {
		this( name, value, true );
	}

	FilterTerm( final String name, final String value, boolean plus ) {
		this( name+":"+value, plus );
	}

	FilterTerm( final String value, final boolean plus )  {
		this.value = value;
		this.plus = plus;
	}

	boolean isPlus() {
		return this.plus;
	}

	public String toString() {
		return toString( true );
	}

	public String toString( boolean prefix ) {
		if( prefix ) {
			return ( plus ? "+" : "-" )+value;
		} else {
			return value;
		}
	}
}
