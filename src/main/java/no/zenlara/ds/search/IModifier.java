/*
 * One navigator modifier with its count and document ratio; detach returns an IModifier.
 */
package no.zenlara.ds.search;

public interface IModifier {
	INavigator getNavigator();
	String getAttribute();
	String getName();
	String getValue();
	int getCount();
	double getDocumentRatio();
	IModifier detach();
	boolean isDetached();
}
