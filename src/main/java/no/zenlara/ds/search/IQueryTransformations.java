package no.zenlara.ds.search;

import java.util.Collection;

/**
 * Interface for accessing information about query transformations.
 * This interface is used for both query modifications and query suggestions.
 * Modifications are transformations to the query where the transformation did not fail.
 * <p/>
 * This interface is implemented by: <ul>
 * <li> {@link IQueryResult}
 * </ul>
 * @see no.zenlara.ds.search.IQueryTransformation
 * @see no.zenlara.ds.search.IQueryResult
 */

public interface IQueryTransformations
{
  /** Modification/suggestion id 'did you mean' */
  public static final String DID_YOU_MEAN = "FastQT_DidYouMean";
  /** Modification/suggestion id 'acronym modifications' */
  public static final String ACRONYM = "FastQT_Acronym";
  /** Modification/suggestion id 'case-insensitive lemmatizing' */
  public static final String LEMMATIZE = "FastQT_DefaultIndex";
  /** Modification/suggestion id 'case-sensitive non-phrase search' */
  public static final String NON_PHRASE = "FastQT_NonPhrase";
  /** Modification/suggestion id 'transformations needed in query to match data */
  public static final String FIXED_POINT = "FastQT_FixedPoint";
  /** Modification/suggestion id 'proper names in query' */
  public static final String PROPERNAME = "FastQT_ProperName";
  /** Modification/suggestion id 'proper names widening' */
  public static final String PROPERNAME2 = "FastQT_ProperName2";
  /** Modification/suggestion id 'no proper names with synonyms in query' */
  public static final String PROPERNAME3 = "FastQT_ProperName3";
  /** Modification/suggestion id 'no proper names in query' */
  public static final String PROPERNAME4 = "FastQT_ProperName4";
  /** Modification/suggestion id 'several proper names in query' */
  public static final String PROPERNAME5 = "FastQT_ProperName5";
  /** Modification/suggestion id 'query protection'*/
  public static final String PROTECT_QUERY = "FastQT_ProtectQuery";
  /** Modification/suggestion id 'query boosting for prefix-matching' */
  public static final String QUERY_BOOSTING = "FastQT_QueryBoosting";
  /** Modification/suggestion id 'similar with correct lemmatizing mode for query language' */
  public static final String SIMILAR = "FastQT_Similar";
  /** Modification/suggestion id 'spellcheck' */
  public static final String SPELLCHECK = "FastQT_SpellCheck";
  /** Modification/suggestion id 'utf8' */
  public static final String UTF8 = "FastQT_UTF8";
  /** Modification/suggestion id 'utf8 downcased'*/
  public static final String DOWNCASE_UTF8 = "FastQT_DowncaseUTF8";
  /** Modification/suggestion id 'language guessing' */
  public static final String GUESS_LANG = "FastQT_GuessLang";
  /** Modification/suggestion id 'URL detection' */
  public static final String DETECT_URL = "FastQT_DetectURL";
  /** Modification/suggestion id 'automatic resubmission' */
  public static final String RESUBMIT = "FastQT_ResubmitQuery";

  /** Returns all modifications and suggestions which occured in this query as a Collection
   * of no.zenlara.ds.search.IQueryTransformation
   */
  public Collection getAllQueryTransformations ();

  /** Returns a Collection of IQueryTransformations representing queries that received
   * matches, excluding any unsuccessful queries. If no modifications are found, an empty collection
   * is returned.
   */
  public Collection getModifications ();

  /** Returns true if a modification with the given id exists, false otherwise */
  public boolean hasModification (String id);

  /** Returns the query with the given id if this is a modification, null otherwise*/
  public IQueryTransformation getModification (String id);

  /** Returns a Collection of IQueryTransformations representing all modifications with the
   * given ID. If several modifications with the given ID exist, they are returned in the order
   * they were executed. If there are no such modifications, an empty collection is returned.
   */
  public Collection getModifications (String id);


  /** Returns a Collection of IQueryTransformations representing queries that received
   * no match, i.e. unsuccessful suggestions, excluding any successful queries. If no
   * suggestions are found, an empty collection is returned.
   */
  public Collection getSuggestions ();

  /** Returns true if a suggestion with the given id exists, false otherwise*/
  public boolean hasSuggestion (String id);

  /** Returns the query with the given id if this is a suggestion, null otherwise*/
  public IQueryTransformation getSuggestion (String id);

  /** Returns a Collection of IQueryTransformations representing all suggestions with the
   * given ID. If several suggestions with the given ID exist, they are returned in the order
   * they were executed. If there are no such suggestions, an empty collection is returned.
   */
  public Collection getSuggestions (String id);

  /**
   * If the Query Transformation answer object contains information about an added
   * (or modified) query string to fire to the search engine, this method returns that value.
   * Intended for use when subscribing for transformation answers.
   */
  public String getSubmittedQuery ();

}
