package no.zenlara.net;

/** This interface is used by an implementation to connect the proxy to
 * other available destinations, be it passively by forwarding through
 * {@link no.zenlara.net.ITcpProxyRoute} or actively through initiating new
 * {@link java.net.Socket}.
 *
 */
public interface ITcpProxy extends IDaemonMessageListener {
}
