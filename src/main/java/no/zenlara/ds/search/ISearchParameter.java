package no.zenlara.ds.search;

/**
 * Interface for a search engine parameter.
 * This interface is implemented by:<ul>
 * <li> {@link SearchParameter}
 * </ul>
 * @see no.zenlara.ds.search.SearchParameter
 */
public interface ISearchParameter
{
   /**
    * Gets the name of the parameter.
    * This method will return <code>null</code> if {@link #getBaseParameter()}
    * is non-null.
    * @return the name of the parameter
    * @see #getBaseParameter()
    */
   String getName ();


   /** Gets the base parameter of the parameter  if it is some.
    *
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
    * {@link BaseParameter#COLLAPSING_MAXHITS}
    * {@link BaseParameter#COLLAPSING_PAGE}
    * {@link BaseParameter#RANKPROFILE RANKPROFILE}
    * if the parameter is a base parameter.
    * This method will return <code>null</code> if {@link #getName()}
    * is non-null.
    * @see #getName()
    */
   BaseParameter getBaseParameter ();

   /**
    * Returns the namespace of the parameter as a string.
    * @return the namespace of this parameter, or <code>null</code> if this
    * parameter has no namespace
    * @see #getName ()
    */
   String getNamespace ();
   
   /** Gets the type of the parameter.
    * @return one of
    * {@link SearchParType#STRING STRING},
    * {@link SearchParType#INT INT} or
    * {@link SearchParType#BOOL BOOL}
    */
   SearchParType getType ();

   /** Returns the String value of the parameter.
    *  Returns null if the parameter is not a string parameter
    */
   String getStringValue ();

   /** Returns the int value of the parameter.
    * @exception ParameterTypeException if the parameter's value is not an int
    */
   int getIntValue ()
      throws ParameterTypeException;

   /** Returns the boolean value of the parameter.
    * The value is true for 'yes', 'true' and '1', false for 'no', 'false' and '0'
    * @exception ParameterTypeException if the parameter's value is not a bool
    */
   boolean getBoolValue ()
      throws ParameterTypeException;

}
