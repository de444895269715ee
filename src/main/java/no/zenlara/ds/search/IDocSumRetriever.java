package no.zenlara.ds.search;

import java.io.IOException;
import java.util.List;

/**
 * Retrieves document summaries lazily for the DocSumPool object.
 */
public interface IDocSumRetriever {
	/**
	 * Retrieve count document summaries for the query, starting at start.
	 */
	List retrieveDocSums( IQuery query, int start, int count ) throws SearchEngineException, IOException;
}
