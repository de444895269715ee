/*
 * A key-value pair whose value is a single float.
 */
package no.zenlara.messages.documentmessages;

public interface IFloatAttribute extends no.zenlara.messages.documentmessages.IKeyValuePair
{
	public float getValue();
	
	public void setValue(float value);
		
}
