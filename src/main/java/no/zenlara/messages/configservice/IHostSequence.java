/*
 * Host sequence view: the host list, adding one host, and replacing the whole list.
 */
package no.zenlara.messages.configservice;

import java.util.ArrayList;

public interface IHostSequence extends IHostSequenceCheetahMessage {

	public ArrayList getHosts();

	public void addToHosts(IHost v);

	public void setHosts(ArrayList c);
}
