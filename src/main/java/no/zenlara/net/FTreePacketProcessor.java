package no.zenlara.net;

import no.zenlara.ftree.FTreeInputStream;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IFTreeTraverser;

/**
 * A class for processing packets. It reads an ftree from a packet
 * and hands it to a traverser, and holds the outcome of the last
 * processing.
 */
public class FTreePacketProcessor {

    /**
     * Return true iff this is a packet processor for outgoing
     * packets.
     */
    public boolean outgoing() {
        return outgoing;
    }

    private final boolean outgoing;

    /**
     * Return true iff this is a packet processor for incoming
     * packets.
     */
    public boolean incoming() {
        return incoming;
    }

    private final boolean incoming;

    private final IFTreeTraverser traverser;

    /**
     * Create a new packet processor.
     *
     * @param traverser Traverser that does the processing
     * @param incoming Marked iff this is a packet processor for incoming packets
     * @param outgoing Marked iff this is a packet processor for outgoing packets
     */
    public FTreePacketProcessor( IFTreeTraverser traverser, boolean incoming, boolean outgoing ) {
        // The two flags are independent, so both may be true.
        this.traverser = traverser;
        this.outgoing = outgoing;
        this.incoming = incoming;
    }

    private boolean failed;
    private Exception exception;

    /**
     * Read the ftree from the packet, then traverse it with the
     * traverser.
     *
     * @param packet Packet from which ftree is read
     */
    public void process( IPacket packet ) {
        // Cleared on every call. exception keeps its old value, but getLastException() hides it
        // unless this call failed.
        failed = false;

        try {
            // Wraps the stream in PacketInputStream before the tree is parsed.
            final FTreeInputStream fin  = new FTreeInputStream( new PacketInputStream( packet.getInputStream() ) );
            final IFTree ftree = fin.readFTree();
            ftree.traverse( traverser );
        } catch( Exception e ) {
            failed = true;
            exception = e;
        }
    }

    /**
     * Check whether the reading or the traversal failed.
     *
     * @return Returns <code>true</code> iff the packet was not processed
     *         successfully
     */
    public boolean failed() {
        return failed;
    }

    /**
     * Return the exception that caused this processing to fail.
     *
     * @return The exception, or <code>null</code> if <code>failed()</code>
     *         does not hold
     */
    public Exception getLastException() {
        return failed() ? exception : null;
    }
}
