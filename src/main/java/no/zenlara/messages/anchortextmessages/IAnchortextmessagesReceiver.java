/*
 * Callbacks the distributer invokes with each decoded message, one per dispatched type. An
 * IOException thrown here is logged and the packet dropped.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.IOException;

public interface IAnchortextmessagesReceiver
{
	
	void receiveOutLinkSet(IOutLinkSet tmp) throws IOException;
	void receiveInLinkSet(IInLinkSet tmp) throws IOException;
	void receiveAnchorSet(IAnchorSet tmp) throws IOException;
	void receiveUriEquivalence(IUriEquivalence tmp) throws IOException;
	void receiveUriSet(IUriSet tmp) throws IOException;
	
}
