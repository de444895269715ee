package no.zenlara.ds.search;

import java.util.Iterator;

/** Base interface for a search engine parameter collection.
 * The parameters are split into namespaces, a non-namespaced default
 * namespace and a set of base parameters.
 * The methods {@link #getSearchType}, {@link #getFilter} etc. are convenience
 * methods that get these base parameters.
 *
 * This interface is implemented by:<ul>
 * <li> {@link no.zenlara.ds.search.SearchParameters SearchParameters}
 * </ul>
 *
 * @see no.zenlara.ds.search.IQuery
 * @see no.zenlara.ds.search.SearchParameters
 * @see ISearchParameter
 */
public interface ISearchParameters
{
   /**
    * Returns an iterator of the search parameters.
    * Uses {@link ISearchParameter#getName() getName}
    * to find the name to access the parameter.
    */
   Iterator getParameters ();

   /**
    * Returns any parameter with the given name in a namespace or any parameter 
    * if no such exists.
    * @return a parameter with the given name, must not be <code>null</code>
    * @exception NoSuchParameterException if the given parameter does not exist 
    */
   ISearchParameter getParameter (String name) throws NoSuchParameterException;

   /** Gets a parameter if it is a base parameter
    * @return one of
    * {@link BaseParameter#QUERY QUERY},
    * {@link BaseParameter#OFFSET OFFSET},
    * {@link BaseParameter#HITS HITS},
    * {@link BaseParameter#SORTFIELD SORTFIELD},
    * {@link BaseParameter#SORTORDER SORTORDER},
    * {@link BaseParameter#FILTER FILTER},
    * {@link BaseParameter#STARTDATE STARTDATE}
    * {@link BaseParameter#ENCODING ENCODING}
    * {@link BaseParameter#SEARCHTYPE SEARCHTYPE}
    * {@link BaseParameter#VERSION VERSION}
    * {@link BaseParameter#SCROLL_POSITION SCROLL_POSITION}
    * {@link BaseParameter#SCROLL_WINDOW SCROLL_WINDOW}
    * {@link BaseParameter#NAVIGATION_SEARCHATTR NAVIGATION_SEARCHATTR}
    * {@link BaseParameter#NAVIGATION_RETURNATTR NAVIGATION_RETURNATTR}
    * {@link BaseParameter#NAVIGATION_LIMT NAVIGATION_LIMT}
    * {@link BaseParameter#NAVIGATION_MINHITS NAVIGATION_MINHITS}
    * {@link BaseParameter#NAVIGATION_FILTERTERM NAVIGATION_FILTERTERM}
    * {@link BaseParameter#NAVIGATION_SEARCHTERM NAVIGATION_SEARCHTERMS}
    * {@link BaseParameter#COLLAPSING COLLAPSING}
    * {@link BaseParameter#COLLAPSING_MAXHITS COLLAPSING_MAXHITS}
    * {@link BaseParameter#COLLAPSING_PAGE COLLAPSING_PAGE}
    * {@link BaseParameter#HIGHLIGHTCONTEXT HIGHLIGHTCONTEXT}
    * {@link BaseParameter#RANKPROFILE RANKPROFILE}
    * @returns the parameter which matches the given BaseParameter type or null if this parameter does not exist
    */
    ISearchParameter getParameter (BaseParameter bp) throws NoSuchParameterException;

   /**
    * Returns the number of parameters.
    * @return the number of parameters
    */
   int getParameterCount ();

   /**
    * Sets the parameter.
    * If the parameter is a base parameter
    * using {@link SearchParameter#fromBaseParameter}
    * would be convenient.
    *  
    * @param parameter the parameter to set, should not be <code>null</code>
    * @exception NullPointerException if <code>parameter</code> is <code>null</code>
    * @see ISearchParameter#getName()
    * @see ISearchParameter#getBaseParameter()
    * @see SearchParameter#fromBaseParameter SearchParameter.fromBaseParameter
    */
   void setParameter (ISearchParameter parameter);

   /**
    * Returns <code>true</code> if any parameter with the given name 
    * exists and <code>false</code> otherwise.
    * Throws a NullPointerException if the parameter is null.
    */
   boolean hasParameter (String name);


   /**
    * Returns <code>true</code> if a parameter exists and <code>false</code> otherwise.
    * Throws a NullPointerException if the parameter is null.
    */
   
   boolean hasParameter (BaseParameter bp);
   
   /**
    * Adds the some parameter (in any namespace) from another parameter collection.
    * @param parameters the parameter collection to copy, must not be <code>null</code>
    * @exception NullPointerException if <code>parameters</code> is <code>null</code>
    * @exception UnsupportedOperationException if the collection cannot be modified
    */
   void addParameters (ISearchParameters parameters);

   /** Convenience method for getParameter(BaseParameter.SEARCHTYPE).getStringValue()
    * @throws NoSuchParameterException
    */
   public String getSearchType()
         throws NoSuchParameterException;

   /** Convenience method for getParameter(BaseParameter.FILTER).getStringValue()
    * @throws NoSuchParameterException
    */
   public String getFilter()
         throws NoSuchParameterException;

   /** Convenience method for getParameter(BaseParameter.ENCODING).getStringValue()
    * @throws NoSuchParameterException
    */
   public String getEncoding()
         throws NoSuchParameterException;

   /** Convenience method for getParameter(BaseParameter.LANGUAGE).getStringValue()
    * @throws NoSuchParameterException
    * @throws ParameterTypeException
    */
   public String getLanguage()
         throws NoSuchParameterException, ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.DATASET).getStringValue()
    * @throws NoSuchParameterException
    * @throws ParameterTypeException
    */
   public int getDataSet()
         throws NoSuchParameterException, ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.RANKPROFILE).getStringValue()
    * @throws NoSuchParameterException
    * @throws ParameterTypeException
    */
   public int getRankProfile()
         throws NoSuchParameterException, ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.COLLAPSING).getStringValue()
    * Return value: true = collapse if it's asked for or not set
    * @throws ParameterTypeException
    */
   public boolean isCollapsingEnabled()
         throws ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.SPELLCHECK).getStringValue() */
   public boolean isSpellcheckEnabled()
         throws ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.PROPERNAME).getStringValue() */
   public boolean isPropernameEnabled()
         throws ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.LEMMATIZE).getStringValue() */
   public boolean isLemmatizeEnabled()
         throws ParameterTypeException;

   /** Convenience method for getParameter(BaseParameter.PROTECT_QUERY).getStringValue() */
   public boolean isQueryProtected()
         throws ParameterTypeException;

}
