/*
 * Interface for one navigator's adjustments within an INavigation. Adjustments are added from an
 * IModifier or a name/value pair, looked up or removed by modifier name, and exposed as one filter
 * term string.
 */
package no.zenlara.ds.search;

import java.util.Iterator;

/**
 * An adjustment group is a set of filters for a specific navigator
 */
public interface IAdjustmentGroup {
	INavigation getNavigation();
	int getIndex();
	INavigator getNavigator();
	String getNavigatorName();
	String getNavigatorAttribute();
	IAdjustment add( IModifier modifier );
	IAdjustment add( ModifyMode modifyMode, IModifier modifier ) throws ModifierException;
	IAdjustment add( String modifierName, String modifierValue );
	IAdjustment add( ModifyMode modifyMode, String modifierName, String modifierValue )	throws ModifierException;
	IAdjustment get( String modifierName );
	void remove( String modifierName );
	void remove( IAdjustment adjustment );
	Iterator iterator();
	int size();
	boolean isEmpty();
	void clear();
	String getFilterTerm();
}
