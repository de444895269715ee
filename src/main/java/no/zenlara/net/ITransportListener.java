package no.zenlara.net;

/** Interface used when interested in receipts on specific destinations
 * of the transport.
 *
 */
public interface ITransportListener extends IPacketReceiverListener {
}
