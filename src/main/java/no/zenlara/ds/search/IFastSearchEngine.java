package no.zenlara.ds.search;

import java.io.IOException;
import java.util.List;

/**
 * A search engine may search one or more collections.
 */
public interface IFastSearchEngine {

	/**
	 * Get collections.
	 */
	List getCollections();
	
	/**
	 * Get collection.
	 */
	String getCollection();
	
	/**
	 * Get name of cluster used for this engine.
	 */
	String getCluster();
	
	/**
	 * Perform search.
	 */
	IQueryResult search( String queryString ) throws IOException, SearchEngineException;

	/**
	 * Perform search.
	 */
	IQueryResult search( IQuery query ) throws IOException, SearchEngineException;

}
