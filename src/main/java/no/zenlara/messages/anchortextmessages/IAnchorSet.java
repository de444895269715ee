/*
 * Gives access to a set's anchor list; addToAnchors appends one anchor and setAnchors replaces the
 * whole list.
 */
package no.zenlara.messages.anchortextmessages;

import java.util.ArrayList;

public interface IAnchorSet extends IAnchorSetCheetahMessage {

	public ArrayList getAnchors();

	public void addToAnchors(IAnchor tmp);
	public void setAnchors(ArrayList c);
}
