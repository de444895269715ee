/*
 * String sequence view: the string list, adding one string, and replacing the whole list.
 */
package no.zenlara.messages.configservice;

import java.util.ArrayList;

public interface IStringSequence extends IStringSequenceCheetahMessage {

	public ArrayList getStrings();

	public void addToStrings(String v);

	public void setStrings(ArrayList c);
}
