/*
 * Static entry points that build the package-private message classes and return them through their
 * interfaces, so callers outside the package only use the interface types.
 */
package no.zenlara.messages.configservice;

import java.util.ArrayList;

public class ConfigserviceMessageFactory {

	public static IHost createHost(String name, int port) {
		return new Host(name, port);
	}

	/**
	 * HostSequence stores the list as given, so later changes to it show in the message.
	 */
	public static IHostSequence createHostSequence(ArrayList hosts) {
		return new HostSequence(hosts);
	}

	public static IHostSequence createHostSequence() {
		return new HostSequence();
	}

	public static IStringSequence createStringSequence(ArrayList strings) {
		return new StringSequence(strings);
	}

	public static IStringSequence createStringSequence() {
		return new StringSequence();
	}

	public static IConfigCallbackOptions createConfigCallbackOptions(boolean invoke_on_collection_changes,
			boolean invoke_on_cluster_changes) {
		return new ConfigCallbackOptions(invoke_on_collection_changes, invoke_on_cluster_changes);
	}

}
