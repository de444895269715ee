package no.zenlara.ds.search;

public interface IQuery {

	/**
     * Returns query string.
     */
	String getQueryString();

	/**
     * Returns complete set of search parameters.
     */
	ISearchParameters getSearchParameters();

	/**
     * Get parameter by name.
     */
	ISearchParameter getParameter( String name )  throws NoSuchParameterException;

	/**
	 * Each lookup exists keyed by String name and by BaseParameter. Absent parameters throw
	 * NoSuchParameterException, so call hasParameter first when absence is expected. The int and
	 * boolean getters also declare ParameterTypeException.
	 */
	ISearchParameter getParameter( BaseParameter parameterType )  throws NoSuchParameterException;

    /**
     * Determines if this parameter exists.
     */
	boolean hasParameter( String name );

    /**
     * Determines if this parameter exists.
     */
	boolean hasParameter( BaseParameter parameterType );

	/**
     * Get parameter by name.
     * @throws NoSuchParameterException
     */
	String getStringParameter( String id ) throws NoSuchParameterException;

	/**
     * Get parameter by name.
     */
	String getStringParameter( BaseParameter id ) throws NoSuchParameterException;

	/**
     * Get parameter by name.
     * @throws NoSuchParameterException
     * @throws ParameterTypeException
     */
	int getIntParameter( String id ) throws NoSuchParameterException, ParameterTypeException;

	/**
     * Get parameter by name.
     * @throws NoSuchParameterException
     * @throws ParameterTypeException
     */
	int getIntParameter( BaseParameter id ) throws NoSuchParameterException, ParameterTypeException;

	/**
     * Get parameter by name.
     * @throws NoSuchParameterException
     * @throws ParameterTypeException
     */
	boolean getBoolParameter( String id ) throws NoSuchParameterException, ParameterTypeException;

	/**
     * Get parameter by name.
     * @throws NoSuchParameterException
     * @throws ParameterTypeException
     */
	boolean getBoolParameter( BaseParameter id ) throws NoSuchParameterException, ParameterTypeException;

}
