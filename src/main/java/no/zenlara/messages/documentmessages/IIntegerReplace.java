/*
 * A partial-update operation carrying one IIntegerAttribute. Its shape matches IIntegerAdd, so
 * only the type tells the two apart.
 */
package no.zenlara.messages.documentmessages;

public interface IIntegerReplace extends no.zenlara.messages.documentmessages.IPartialUpdateOperation
{
	public no.zenlara.messages.documentmessages.IIntegerAttribute getKeyValue();
	
	public void setKeyValue(no.zenlara.messages.documentmessages.IIntegerAttribute value);
		
}
