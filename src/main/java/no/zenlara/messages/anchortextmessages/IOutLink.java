package no.zenlara.messages.anchortextmessages;

/**
 * Container class for anchor texts and weights.
 *
 */
public interface IOutLink extends IOutLinkCheetahMessage {

	/**
	 * Holds to_uri, anchor_text and weight, matching the arguments of createOutLink.
	 */
	public String getToUri(); 
	public void setToUri(String v); 
	public String getAnchorText(); 
	public void setAnchorText(String v); 
	public float getWeight(); 
	public void setWeight(float v); 
}
