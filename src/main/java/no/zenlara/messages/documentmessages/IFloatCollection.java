/*
 * A key-value pair holding a raw ArrayList of float values, set whole or grown one float at a
 * time.
 */
package no.zenlara.messages.documentmessages;

public interface IFloatCollection extends no.zenlara.messages.documentmessages.IKeyValuePair
{
	public java.util.ArrayList getValue();
	
	public void addToValue(float value);
	
	public void setValue(java.util.ArrayList value);
		
}
