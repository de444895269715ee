/*
 * Read accessors for one summary field: name, text and integer type.
 */
package no.zenlara.ds.search;

public interface IDocumentSummaryField {
	public String getName();
	public String getSummary();
	public int getType();
}
