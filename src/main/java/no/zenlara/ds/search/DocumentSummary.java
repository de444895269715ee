/*
 * Summary of one document: an ordered list of fields plus a name index over the same fields, both
 * filled by addSummaryField. Lookup by position follows insertion order, and lookup by name
 * returns null for unknown names.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DocumentSummary implements IDocumentSummary, Serializable {
	private final List fields = new ArrayList();
	private final Map fieldIndex = new HashMap();
	private final int docNo;

	public DocumentSummary(int docNo)	{
		this.docNo = docNo;
	}

	public int getDocNo() {
		return this.docNo;
	}

	public int fieldCount() {
		return this.fields.size();
	}

	public IDocumentSummaryField getSummaryField(int i)	{
		return (IDocumentSummaryField)this.fields.get(i);
	}

	void addSummaryField( final IDocumentSummaryField field ) {
		this.fields.add( field );
		// With a repeated name, the list keeps both fields while the map points at the later one.
		this.fieldIndex.put( field.getName(), field );

	}

	public IDocumentSummaryField getSummaryField(String name)	{
		return (IDocumentSummaryField)fieldIndex.get(name);
	}

	public Iterator summaryFields() {
		return fields.iterator();
	}

	public int writeToBuffer( int indent, int increment, final StringBuffer b ) {
		final int size = b.length();
		final char[] chars = new char[indent];
		Arrays.fill( chars, ' ');
		final String ind = new String( chars );
		b.append(ind).append(this.docNo);
		// Width of the docno plus the opening bracket, so later fields line up under the first:
		// docNo 42 with indent 0 gives plus 3.
		final int plus = String.valueOf(this.docNo).length()+1;
		if( this.fields != null && !this.fields.isEmpty()) {
			b.append("[");
			for( int i=0; i<this.fields.size(); i++ ) {
				// The cast means printing needs every field to be a DocumentSummaryField. A field
				// with a null summary writes nothing and gets no newline.
				if( ((DocumentSummaryField)this.fields.get(i)).writeToBuffer( (i==0 ? 0 : indent+plus), increment, b ) > 0 ) {
					if( i+1<this.fields.size() ) b.append("\n");
				}
			}
			b.append("\n").append(ind).append("]");
		}
		return b.length()-size;
	}

	public String toString() {
		final StringBuffer b = new StringBuffer();
		writeToBuffer( 0, 2, b );
		return "DocumentSummary["+b.toString().trim()+"]";
	}
}
