/*
 * Sending side for the five top-level message kinds. Each method takes the message and a
 * destination; the distributer writes the check code and then the message.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.IOException;

public interface IAnchortextmessagesSender
{
	
void sendOutLinkSet(IOutLinkSet outLinkSet, String destination) throws IOException;
void sendInLinkSet(IInLinkSet inLinkSet, String destination) throws IOException;
void sendAnchorSet(IAnchorSet anchorSet, String destination) throws IOException;
void sendUriEquivalence(IUriEquivalence uriEquivalence, String destination) throws IOException;
void sendUriSet(IUriSet uriSet, String destination) throws IOException;

};
