package no.zenlara.ds.search;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * A query result holds the result of a search (in a search engine). 
 */
public interface IQueryResult {

	/**
	 * Returns number of documents found (hit count).
	 */
	int getDocCount();
	
	/**
	 * Returns the maximum rank.
	 */
	long getMaxRank();

	/**
	 * Get total time used to calculate the result.
	 */
	long getTimeUsed();

	/**
	 * Retrieve query request, i.e. the same query object passed to search.
	 */
	IQuery getOriginalQuery();

	/**
	 * Get a single document identified by a docno. 
	 * @throws IndexOutOfBoundsException if beyond result doc count range.
	 */
	IDocumentSummary getDocument( int docno ) throws IndexOutOfBoundsException;
	
	/**
	 * Get an iterator over the documents. 
	 * @throws SearchEngineException When the search failed
	 */
	ListIterator documents() throws SearchEngineException;
	
	/**
	 * Get the query transformations.
	 */
	IQueryTransformations getQueryTransformations( boolean all );
	
	/**
	 * Returns true if query has been modified and resubmitted. The method
	 * should then be called to get the transformation info.
	 */
	boolean hasBeenResubmitted();
	
	/**
	 * Get list of cluster names for which there exists cluster info. 
	 */
	Iterator clusterNames();

	/**
	 * Get list of clusters.
	 */
	Iterator clusters();
	
	/**
	 * Get cluster with this name. 
	 */
	ICluster getCluster( String clusterName );

	/**
	 * Get default cluster.
	 */
	ICluster getCluster();

	/**
	 * Get list of navigator names for which there exists navigator info. 
	 */
	Iterator navigatorNames();

	/**
	 * Get list of navigators. 
	 */
	Iterator navigators();

	/**
	 * Get number of navigators. 
	 */
	int navigatorCount();

	/**
	 * Get navigator by name. 
	 */
	INavigator getNavigator( String attribute );
	
}
