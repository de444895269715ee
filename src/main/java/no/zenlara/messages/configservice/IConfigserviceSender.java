/*
 * Sending side implemented by ConfigserviceMessageDistributer: each method frames one message kind
 * for the given destination and may throw IOException when writing fails.
 */
package no.zenlara.messages.configservice;

import java.io.IOException;

public interface IConfigserviceSender {

	public void sendHost(IHost host, String destination) throws IOException;

	public void sendHostSequence(IHostSequence host_sequence, String destination) throws IOException;

	public void sendStringSequence(IStringSequence string_sequence, String destination) throws IOException;

	public void sendConfigCallbackOptions(IConfigCallbackOptions config_callback_options, String destination)
			throws IOException;
}
