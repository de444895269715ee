/*
 * A partial-update operation whose only data is a node-selection string.
 */
package no.zenlara.messages.documentmessages;

public interface IRemoveNodes extends no.zenlara.messages.documentmessages.IPartialUpdateOperation
{
	public String getNodeSelection();
	
	public void setNodeSelection(String value);
		
}
