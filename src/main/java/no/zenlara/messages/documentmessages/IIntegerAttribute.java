/*
 * A key-value pair whose value is a single int.
 */
package no.zenlara.messages.documentmessages;

public interface IIntegerAttribute extends no.zenlara.messages.documentmessages.IKeyValuePair
{
	public int getValue();
	
	public void setValue(int value);
		
}
