package no.zenlara.net;

/**
 * Marker interface for blocking transport listeners.
 */
public interface IBlockingTransportListener extends ITransportListener {
}
