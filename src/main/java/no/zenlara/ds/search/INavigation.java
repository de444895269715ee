/*
 * Interface over navigator adjustment groups keyed by navigator name, where one name may hold
 * several groups.
 */
package no.zenlara.ds.search;

import java.util.Iterator;

/**
 * Holds adjustment groups for navigators and creates navigated queries
 * from them.
 */
public interface INavigation {
	IAdjustmentGroup add( INavigator navigator );
	IAdjustmentGroup add( String navigatorName, String navigatorAttribute );
	boolean containsGroups( String navigatorName );
	IAdjustmentGroup[] getGroups( String navigatorName );
	/**
	 * Indexed access into the groups of a name, matching the array from getGroups; the
	 * one-argument form takes no index.
	 */
	IAdjustmentGroup getGroup( String navigatorName, int index );
	IAdjustmentGroup getGroup( String navigatorName );
	void remove( IAdjustmentGroup adjustment );
	Iterator iterator();
	Iterator iterator( String navigatorName );
	int size();
	int size( String navigatorName );
	void remove( String navigatorName );
	void clear();
	boolean isEmpty();
	IQuery createNavigatedQuery( IQuery query );
	IQuery createNavigatedQuery();
}
