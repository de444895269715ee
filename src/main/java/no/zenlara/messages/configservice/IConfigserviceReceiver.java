/*
 * Receives messages from ConfigserviceMessageDistributer, which calls exactly one of these methods
 * for each packet it decodes.
 */
package no.zenlara.messages.configservice;

import java.io.IOException;

public interface IConfigserviceReceiver {
	public void receiveHost(IHost host) throws IOException;

	public void receiveHostSequence(IHostSequence host_sequence) throws IOException;

	public void receiveStringSequence(IStringSequence string_sequence) throws IOException;

	public void receiveConfigCallbackOptions(IConfigCallbackOptions config_callback_options) throws IOException;
}
