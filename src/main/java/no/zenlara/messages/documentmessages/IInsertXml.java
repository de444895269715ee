/*
 * A partial-update operation whose one payload is an IStringAttribute, accessed through
 * getKeyValue and setKeyValue.
 */
package no.zenlara.messages.documentmessages;

public interface IInsertXml extends no.zenlara.messages.documentmessages.IPartialUpdateOperation
{
	public no.zenlara.messages.documentmessages.IStringAttribute getKeyValue();
	
	public void setKeyValue(no.zenlara.messages.documentmessages.IStringAttribute value);
		
}
