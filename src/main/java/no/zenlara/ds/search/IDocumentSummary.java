package no.zenlara.ds.search;

import java.util.Iterator;

/**
 * A document summary holds the summary fields of one document.
 */
public interface IDocumentSummary {
	public int getDocNo();
	public int fieldCount();
	/**
	 * Positions run from 0 to fieldCount()-1.
	 */
	public IDocumentSummaryField getSummaryField(int i);
	public IDocumentSummaryField getSummaryField(String name);
	public Iterator summaryFields();
}
