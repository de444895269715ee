/*
 * Factory interface for queries and their parameters. Queries come from a string, a parameter set
 * or both. Parameter sets come from zero to four parameters or an array. Single parameters come
 * from a String or BaseParameter name with an int, String or boolean value.
 */
package no.zenlara.ds.search;

/**
 * Creates query objects to be passed to search calls.
 */
public interface IQueryFactory {

	IQuery createQuery( String queryString );

	IQuery createQuery( String queryString, ISearchParameters searchParameters );

	IQuery createQuery( ISearchParameters searchParameters );

	ISearchParameters createParameters();

	ISearchParameters cloneParameters( ISearchParameters original );

	ISearchParameters createParameters( ISearchParameter p0 );

	ISearchParameters createParameters( ISearchParameter p0, ISearchParameter p1 );

	ISearchParameters createParameters( ISearchParameter p0, ISearchParameter p1, ISearchParameter p2 );

	ISearchParameters createParameters( ISearchParameter p0, ISearchParameter p1, ISearchParameter p2, ISearchParameter p3 );

	ISearchParameters createParameters( ISearchParameter[] parameters );
	
	ISearchParameter createParameter( String name, int value );
	
	ISearchParameter createParameter( BaseParameter name, int value );
	
	ISearchParameter createParameter( String name, String value );

	ISearchParameter createParameter( BaseParameter name, String value );

	/**
	 * The only createParameter form that takes no name.
	 */
	ISearchParameter createParameter( SearchType searchType );

	ISearchParameter createParameter( String name, boolean value );

	ISearchParameter createParameter( BaseParameter name, boolean value );
}
