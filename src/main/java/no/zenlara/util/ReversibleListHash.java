/*
 * Subclass of ListHash whose no-argument constructor passes true to the superclass and whose
 * toString prefixes the superclass text with "Reversible".
 */
package no.zenlara.util;

public final class ReversibleListHash extends ListHash {
	public ReversibleListHash(ReversibleListHash copy) { super(copy);  }
	public ReversibleListHash()                        { super(true); }
	
	public String toString() { return "Reversible" + super.toString(); }
}
