package no.zenlara.net;

import java.io.IOException;

import no.zenlara.ftree.IFTree;

/**
 * A shallow class for sending ftrees with correct destination to
 * daemon.
 */
class DaemonPacket extends FTreePacket {

    /**
     * Create a packet with the specified serial id <code>id</code> and the given
     * ftree.
     *
     * @param id Serial id
     * @param ftree A daemon ftree
     */
    public DaemonPacket( ISerialID id, IFTree ftree ) throws IOException {
        // Every daemon packet uses the fixed destination "daemondummy".
        super( id, "daemondummy", ftree );
    }

    /**
     * Create a packet with the given ftree.
     *
     * @param ftree A daemon ftree
     */
    public DaemonPacket( IFTree ftree ) throws IOException {
        // The serial id is drawn from the local NetID for "daemondummy".
        super( "daemondummy", ftree );
    }
}
