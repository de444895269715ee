package no.zenlara.net;

/**
 * This is a marker interface for those
 * listeners which require the full set of
 * messages from the daemon.
 */
public interface IDebugDaemonMessageListener extends IDaemonMessageListener {
}
