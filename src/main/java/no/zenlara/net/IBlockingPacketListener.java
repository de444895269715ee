package no.zenlara.net;

/**
 * A packet listener that is also a blocking transport listener.
 * 
 * @see IPacketListener
 * @see IBlockingTransportListener
 */
public interface IBlockingPacketListener extends IBlockingTransportListener, IPacketListener {
}
