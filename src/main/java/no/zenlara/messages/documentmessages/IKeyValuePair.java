/*
 * Base of the typed attribute and collection interfaces; the only thing it adds is a string key.
 */
package no.zenlara.messages.documentmessages;

public interface IKeyValuePair extends no.zenlara.messages.documentmessages.IKeyValuePairCheetahMessage
{
	public String getKey();
	
	public void setKey(String value);
		
}
