/*
 * Holds a list of in-links, appended to one at a time or replaced whole, plus a separate integer
 * count.
 */
package no.zenlara.messages.anchortextmessages;

import java.util.ArrayList;

public interface IInLinkSet extends IInLinkSetCheetahMessage {

	public ArrayList getInLinks();

	public void addToInLinks(IInLink tmp);
	public void setInLinks(ArrayList c);
	public int getCount();
	public void setCount(int v);
}
