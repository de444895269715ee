package no.zenlara.ds.search;

import java.util.List;

/** Factory for search engines
 *
 * @see no.zenlara.ds.search.IFastSearchEngine
 */
public interface ISearchFactory
{

   /** Creates a search engine object that executes queries on the given
    * collection list.
    * Search engine objects are stateful, but should be retained
    * since their naming service lookups may be time-consuming.
    * The following methods may be called only once each:<br>
    * {@link IFastSearchEngine#getQueryProtocol}<br>
    * {@link IFastSearchEngine#setServerVersion}<br>
    * The result is only returned if searching is supported by the
    *  full server name
    * @exception SearchEngineException if the search engine object
    * cannot be found (a NamingException), if a network problem
    * occured or if the search engine must not be used for some other
    * reason
    * @see no.zenlara.ds.search.IFastSearchEngine
    */
   IFastSearchEngine createSearchEngine (String fullServerName)
      throws SearchEngineException;



   /** Creates a search engine object that executes queries on the
    * collection list.
    * Search engine objects are stateful, but should be retained
    * since their naming service lookups may be time-consuming.
    * The following methods may be called only once each:<br>
    * {@link IFastSearchEngine#getQueryProtocol}<br>
    * {@link IFastSearchEngine#setServerVersion}<br>
    * The result is only returned if searching is supported by the
    *  full server name
    * @exception SearchEngineException if the search engine object
    * cannot be found (a NamingException), if a network problem
    * occured or if the search engine must not be used for some other
    * reason
    * @see no.zenlara.ds.search.IFastSearchEngine
    */
   IFastSearchEngine createSearchEngineForCollection (String collection)
      throws SearchEngineException;

   /** Creates a search engine object that executes queries on the
    * collection.
    * Search engine objects are stateful, but should be retained
    * since their naming service lookups may be time-consuming.
    * The following methods may be called only once each:<br>
    * {@link IFastSearchEngine#getQueryProtocol}<br>
    * {@link IFastSearchEngine#setServerVersion}<br>
    * The result is only returned if searching is supported by the
    * full server name
    * @exception SearchEngineException if the search engine object
    * cannot be found (a NamingException), if a network problem
    * occured or if the search engine must not be used for some other
    * reason
    * @see no.zenlara.ds.search.IFastSearchEngine
    */
   IFastSearchEngine createSearchEngineForCollections (List collections)
      throws SearchEngineException;


   /** Returns a list of the fully qualified names of all clusters
    * available.
    * Note that a cluster may not be searchable because no collections
    * on that cluster can be used.
    * @exception SearchEngineException if a naming error occurred
    * @see #createSearchEngine
    */
   public String[] getClusters()
      throws SearchEngineException;


   /** Returns an array of fully qualified names of all searchable
    * collections of all clusters available.
    * @exception SearchEngineException if a naming error occurred
    * @see #createSearchEngine
    */
   public String[] getCollections()
      throws SearchEngineException;


   /** Returns an array of fully qualified names of the searchable
    * collections on the cluster with the given fully qualified name.
    * Raises an exception if the cluster name is not known.
    * @exception SearchEngineException if a naming error occurred
    * @see #createSearchEngine
    */
   public String[] getCollections(String fullClusterName)
      throws SearchEngineException;

}
