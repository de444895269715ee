/*
 * Adds a getter and a setter for each of the two callback flags on top of the message contract.
 */
package no.zenlara.messages.configservice;

public interface IConfigCallbackOptions extends IConfigCallbackOptionsCheetahMessage {

	public boolean getInvokeOnCollectionChanges();

	public void setInvokeOnCollectionChanges(boolean v);

	public boolean getInvokeOnClusterChanges();

	public void setInvokeOnClusterChanges(boolean v);
}
