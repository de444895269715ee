/*
 * Read accessors for one query transformation, with a message and a numeric message id.
 */
package no.zenlara.ds.search;

public interface IQueryTransformation {
	String getName();
	String getAction();
	String getQuery();
	String getCustom();
	String getMessage();
	int getMessageID();
}
