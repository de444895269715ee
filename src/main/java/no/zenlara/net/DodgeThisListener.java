package no.zenlara.net;

import no.zenlara.util.FDebug;

/**
 * A listener on the suicide destination which terminates the VM
 * when any packet arrives.
 */
class DodgeThisListener implements IPacketListener {

    /** Destination of messages */
    private final String name;

    /** NetID the suicide destination is built from */
    private final INetID id;

    public String toString() {
        return "Cyanide pill@" + id;
    }

    /**
     * Create a new <code>DodgeThisListener</code> and determine its name.
     *
     * @param id Listen for <code>id</code>
     */
    public DodgeThisListener( INetID id ) {
        this.id = id;
        // For example, an id printing as "X" gives "JavaTransport@X_SUICIDE".
        this.name = "JavaTransport@" + id + "_SUICIDE";
    }

    public String getDestination() {
        return name;
    }

    public void packetReceived( IPacket packet ) {
        FDebug.println( this + " did not dodge this: " + packet );

        try {
            // Pauses half a second after logging, then exits the VM with status -1 whatever the
            // packet holds.
            Thread.sleep( 500 );
        } catch( InterruptedException ie ) {
            // ignore this
        }

        System.exit( -1 );
    }
}
