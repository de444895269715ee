/*
 * A key-value pair holding a raw ArrayList of int values, set whole or grown one int at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IIntegerCollection extends no.zenlara.messages.documentmessages.IKeyValuePair
{
	public java.util.ArrayList getValue();
	
	public void addToValue(int value);
	
	public void setValue(java.util.ArrayList value);
		
}
