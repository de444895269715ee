package no.zenlara.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import no.zenlara.ftree.FTreeOutputStream;
import no.zenlara.ftree.IFTree;

/**
 *  A packet that holds an FTree. It reads the streamed FTree into
 *  memory and implements simple marshalling and unmarshalling.
 */
public class FTreePacket extends Packet {

    /**
     * Creates a new ftree packet.
     *
     * @param destination Packet destination name
     * @param ftree FTree to marshal into the packet
     * @exception IOException if this ftree could not be written
     */
    public FTreePacket( String destination, IFTree ftree ) throws IOException {
        // Draws the next serial id for this destination from the local NetID.
        this( Net.getSingleton().getNetID().nextSerialID( destination ), destination, ftree );
    }

    /**
     * Creates a new ftree packet.
     *
     * @param id SerialID
     * @param destination Packet destination name
     * @param ftree FTree to marshal into the packet
     * @exception IOException if this ftree could not be written
     */
    public FTreePacket( ISerialID id, String destination, IFTree ftree ) throws IOException {
        // The packet is sized to the tree's byte size. The tree is then marshalled into a buffer
        // and read back into the packet.
        this( id, destination, ftree.getByteSize() );

        // The size here is only the initial capacity; the stream grows if writing produces more
        // bytes.
        ByteArrayOutputStream stream = new ByteArrayOutputStream( ftree.getByteSize() );
        new FTreeOutputStream( stream ).writeFTree( ftree );

        readFrom( new ByteArrayInputStream( stream.toByteArray() ) );
    }

    /**
     * Creates a new ftree packet from marshalled byte stream.
     *
     * @param destination Packet destination name
     * @param size Number of bytes to read from <code>in</code>
     * @param in Input stream to read the marshalled data from
     * @exception IOException if this ftree could not be read
     */
    public FTreePacket( String destination, int size, InputStream in ) throws IOException {
        this( Net.getSingleton().getNetID().nextSerialID( destination ), destination, size, in );
    }

    /**
     * Creates a new ftree packet from marshalled byte stream.
     *
     * @param id SerialID
     * @param destination Packet destination name
     * @param size Number of bytes to read from <code>in</code>
     * @param in Input stream to read the marshalled data from
     * @exception IOException if this ftree could not be read
     */
    public FTreePacket( ISerialID id, String destination, int size, InputStream in ) throws IOException {
        this( id, destination, size );
        // Fills the packet from in; the packet was sized to size bytes.
        readFrom( in );
    }

    /**
     * Creates a new empty ftree packet of the given size.
     *
     * @param id SerialID
     * @param destination Packet destination name
     * @param size Packet size in bytes
     */
    private FTreePacket( ISerialID id, String destination, int size ) {
        super( id, 9000, destination, size );
    }
}
