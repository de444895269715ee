/*
 * Comparable navigator description with hit counts, value statistics and named modifiers.
 */
package no.zenlara.ds.search;

import java.util.Iterator;

public interface INavigator extends Comparable {
	String getName();
	String getFieldName();
	/**
	 * Returns a String, unlike getModifier(String), which looks up an IModifier by name.
	 */
	String getModifier();
	String getDisplayName();
	/**
     * Type of navigator.
     */
	NavigatorType getType();
	String getUnit();
	double getScore();
	int getHits();
	int getHitsUsed();
	double getHitRatio();
	int getSampleCount();
	double getMin();
	double getMax();
	double getMean();
	double getEntropy();
	Iterator modifierNames();
	Iterator modifiers();
	int modifierCount();
	IModifier getModifier( String name );
	INavigator detach();
	boolean isDetached();
}
