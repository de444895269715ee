/*
 * Holds a list of URI strings that can be appended to one at a time or replaced whole.
 */
package no.zenlara.messages.anchortextmessages;

import java.util.ArrayList;

public interface IUriSet extends IUriSetCheetahMessage {

	public ArrayList getUris();

	public void addToUris(String tmp);
	public void setUris(ArrayList c);
}
