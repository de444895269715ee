/*
 * A partial-update operation carrying one IIntegerAttribute as its key and int value, accessed
 * through getKeyValue and setKeyValue.
 */
package no.zenlara.messages.documentmessages;

public interface IIntegerAdd extends no.zenlara.messages.documentmessages.IPartialUpdateOperation
{
	public no.zenlara.messages.documentmessages.IIntegerAttribute getKeyValue();
	
	public void setKeyValue(no.zenlara.messages.documentmessages.IIntegerAttribute value);
		
}
