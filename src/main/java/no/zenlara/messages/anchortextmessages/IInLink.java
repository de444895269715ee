package no.zenlara.messages.anchortextmessages;

/**
 * Container class for a anchor text and weight.
 *
 */
public interface IInLink extends IInLinkCheetahMessage {

	/**
	 * Holds from_uri, anchor_text and weight, matching the arguments of createInLink.
	 */
	public String getFromUri(); 
	public void setFromUri(String v); 
	public String getAnchorText(); 
	public void setAnchorText(String v); 
	public float getWeight(); 
	public void setWeight(float v); 
}
