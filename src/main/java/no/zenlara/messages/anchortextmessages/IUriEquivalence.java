/*
 * Pairs a main URI with a set of other URIs; both parts can be read and replaced.
 */
package no.zenlara.messages.anchortextmessages;

public interface IUriEquivalence extends IUriEquivalenceCheetahMessage {

	public String getMainUri(); 
	public void setMainUri(String v); 
	public IUriSet getOtherUris(); 
	public void setOtherUris(IUriSet v); 
}
