/*
 * Immutable name, summary text and integer type for one summary field; the two-argument
 * constructor uses type 1.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.Arrays;

class DocumentSummaryField implements IDocumentSummaryField, Serializable {
	private static final int STRING = 1;
	private final String name;
	private final String summary;
	private final int type;

	public DocumentSummaryField(String name, String summary) {
		this( name, summary, STRING );
	}

	public DocumentSummaryField(String name, String summary, int type)	{
		this.name = name;
		this.summary = summary;
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public String getSummary() {
		return this.summary;
	}

	public int getType() {
		return this.type;
	}

	public int writeToBuffer( int indent, int increment, final StringBuffer b ) {
		final int size = b.length();
		// Returns 0 when the summary is null, which DocumentSummary uses to skip the separating
		// newline.
		if( summary != null ) {
			final char[] chars = new char[indent];
			Arrays.fill( chars, ' ');
			final String ind = new String( chars );
			b.append(ind);
			b.append(name+":");
			b.append(type+"=");
			// Summaries longer than 50 chars are cut: a 120-char value prints its first 50 chars
			// followed by "... [120 bytes]", where the count is String.length.
			b.append( summary!=null && summary.length()>50 ?
					  summary.substring(0,50)+"... ["+summary.length()+" bytes]"
					: summary);
		}
		return b.length()-size;
	}

	public String toString() {
		final StringBuffer b = new StringBuffer();
		writeToBuffer( 0, 2, b );
		return "DocumentSummaryField[name="+b.toString().trim()+"]";
	}
}
