/*
 * Holds a list of out-links that can be appended to one at a time or replaced whole.
 */
package no.zenlara.messages.anchortextmessages;

import java.util.ArrayList;

public interface IOutLinkSet extends IOutLinkSetCheetahMessage {

	public ArrayList getOutLinks();

	public void addToOutLinks(IOutLink tmp);
	public void setOutLinks(ArrayList c);
}
