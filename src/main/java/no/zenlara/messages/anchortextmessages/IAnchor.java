/*
 * Accessors for one anchor entry's text, count, total count, weight and total weight; Anchor
 * implements them as plain field reads and writes.
 */
package no.zenlara.messages.anchortextmessages;

/**
 * Container class for anchor text data
 *
 */
public interface IAnchor extends IAnchorCheetahMessage {


	public String getText(); 
	public void setText(String v); 
	public int getCount(); 
	public void setCount(int v); 
	public int getTotalCount(); 
	public void setTotalCount(int v); 
	public float getWeight(); 
	public void setWeight(float v); 
	public float getTotalWeight(); 
	public void setTotalWeight(float v); 
}
