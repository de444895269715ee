package no.zenlara.net;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Date;

import no.zenlara.ftree.AbstractFTreeRepresentable;
import no.zenlara.ftree.FTree;
import no.zenlara.ftree.FTreeInputStream;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IllegalHeaderException;

/**
 * A class to handle daemon ftree messages objects.
 *
 */
class DaemonMessage extends AbstractFTreeRepresentable implements IDaemonMessage {

    // creation time of this object
    private final Date timestamp;

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Create a DaemonMessage wrapper for a packet.
     */
    DaemonMessage( IPacket packet ) throws IOException, IllegalHeaderException {
        // Reads exactly one ftree from the packet's stream.
        this( new FTreeInputStream( packet.getInputStream() ).readFTree() );
    }

    /**
     * Create a DaemonMessage wrapper for an ftree.
     */
    DaemonMessage( IFTree ftree ) {
        // Flags are derived from the tree: add iff the operation is ADD, meta iff it is neither
        // ADD nor REMOVE. Meta messages get a null NetID. BLOCKING defaults to false when absent.
        super( ftree );
        // get time stamp
        this.timestamp = new Date();
        this.add = getOperation().equals( ADD );
        this.meta = ! add && ! getOperation().equals( REMOVE );
        // Add and remove trees must carry a NETID string.
        this.id = meta ? null : NetID.createID( getString( NETID ) );

        this.blocking = getBoolean( BLOCKING, false );
    }

    /**
     * Create a DaemonMessage wrapper for a non-blocking add message to <code>destination</code> from <code>localAddress</code>.
     *
     * @param destination Destination string
     * @param localAddress Address of local transport
     */
    DaemonMessage( String destination, NodeAddress localAddress ) {
        this( true, destination, false, localAddress, false );
    }

    /**
     * Create a DaemonMessage wrapper for an add message to <code>destination</code> from <code>localAddress</code>.
     *
     * @param destination Destination string
     * @param blocking Set the blocking property
     * @param localAddress Address of local transport
     */
    DaemonMessage( String destination, boolean blocking, NodeAddress localAddress ) {
        this( true, destination, blocking, localAddress, false );
    }

    /**
     * Create a DaemonMessage wrapper for a non-blocking add message to <code>destination</code> from <code>localAddress</code>.
     *
     * @param destination Destination string
     * @param localAddress Address of local transport
     * @param useproxy Set to <code>true</code> if message should use proxy server
     */
    DaemonMessage( String destination, NodeAddress localAddress, boolean useproxy ) {
        this( true, destination, false, localAddress, useproxy );
    }

    /**
     * Create a DaemonMessage wrapper for an add message to <code>destination</code> from <code>localAddress</code>.
     *
     * @param destination Destination string
     * @param blocking Set the blocking property
     * @param localAddress Address of local transport
     * @param useproxy Set to <code>true</code> if message should use proxy server
     */
    DaemonMessage( String destination, boolean blocking, NodeAddress localAddress, boolean useproxy ) {
        this( true, destination, blocking, localAddress, useproxy );
    }

    /**
     * Create a DaemonMessage wrapper for a non-blocking add or remove message
     * to <code>destination</code> from <code>localAddress</code>.
     *
     * @param add Equal to <code>true</code> iff this is an add to daemon registration facilities
     * @param destination Destination string
     * @param localAddress Address of local transport
     */
    DaemonMessage( boolean add, String destination, NodeAddress localAddress ) {
        this( add, destination, false, localAddress, false );
    }

    /**
     * Create a DaemonMessage wrapper for an add or remove message
     * to <code>destination</code> from <code>localAddress</code>.
     *
     * @param add Equal to <code>true</code> iff this is an add to daemon registration facilities
     * @param destination Destination string
     * @param blocking Set the blocking property
     * @param localAddress Address of local transport
     */
    DaemonMessage( boolean add, String destination, boolean blocking, NodeAddress localAddress ) {
        this( add, destination, blocking, localAddress, false );
    }

    /**
     * Create a DaemonMessage wrapper for a non-blocking add or remove message
     * to <code>destination</code> from <code>localAddress</code>.
     *
     * @param add         Equal to <code>true</code> if this is an add to daemon
     *                    registration facilities
     * @param destination Destination string
     * @param localAddress Address of local transport
     * @param useproxy Set to <code>true</code> if message should use proxy server
     */
    DaemonMessage( boolean add, String destination, NodeAddress localAddress, boolean useproxy ) {
        this( add, destination, false, localAddress, useproxy );
    }

    /**
     * Create a DaemonMessage wrapper for an add or remove message
     * to <code>destination</code> from <code>localAddress</code>.
     *
     * @param add         Equal to <code>true</code> if this is an add to daemon
     *                    registration facilities
     * @param destination Destination string
     * @param blocking Set the blocking property
     * @param localAddress Address of local transport
     * @param useproxy Set to <code>true</code> if message should use proxy server
     */
    DaemonMessage( boolean add, String destination, boolean blocking, NodeAddress localAddress, boolean useproxy ) {
        // Always builds an add or remove message stamped with the local NetID.
        this.add = add;
        this.meta = false;
        this.timestamp = new Date();
        this.id = Net.getSingleton().getNetID();

        this.blocking = blocking;
        // The tree must be set first, since the setters below write into it.
        setFTree( new FTree() );
        setString( OPERATION, this.add ? ADD : REMOVE );
        // a leading '>' marks the destination for use of the proxy
        setString( DESTINATION, ( useproxy ? ">" : "" ) + destination );
        setString( HOSTADDR, localAddress.getHostAddress() );
        setInteger( HOSTPORT, localAddress.getPort() );
        setBoolean( BLOCKING, this.blocking );
        setString( NETID, id.toString() );
    }

    /**
     * Create a DaemonMessage wrapper for message <code>operation</code>.
     */
    DaemonMessage( String operation ) {
        // Writes only OPERATION into the tree; the NetID is kept in the object but not stored in
        // the tree.
        this.meta = true;
        this.add = false;
        this.timestamp = new Date();
        this.id = Net.getSingleton().getNetID();

        this.blocking = false;
        setFTree( new FTree() );
        setString( OPERATION, operation );
    }

    private final boolean meta;

    /**
     * Return true for meta messages.
     */
    public boolean isMeta() {
        return meta;
    }

    /**
     * Return true for meta message with <code>meta</code> as operation.
     *
     * @param meta Meta operation
     * @see IDaemonMessage#isMeta()
     */
    public boolean isMeta( String meta ) {
        return isMeta() && getOperation().equals( meta );
    }

    public String getOperation() {
        return getString( IDaemonMessage.OPERATION );
    }

    private final boolean add; // We add things

    /**
     * Return true if message is to add something.
     */
    public boolean isAdd() {
        return add;
    }

    /**
     * Return true if message is to remove something.
     */
    public boolean isRemove() {
        // Simply !isAdd(), so meta messages also report true here.
        return ! isAdd();
    }

    private final boolean blocking;

    /**
     * Return true iff this message represents a blocking operation.
     */
    public boolean isBlocking() {
        return blocking;
    }
        
    private final INetID id;

    public INetID getNetID() {
        return id;
    }

    /**
     * MIN_VALUE marks "not yet computed". A hash that works out to MIN_VALUE is recomputed on
     * every call, since negating it yields MIN_VALUE again.
     */
    private int hashCode = Integer.MIN_VALUE;

    /**
     * Return the hash code of this message. Note that the code is
     * negatized iff this is a blocking message.
     */
    public int hashCode() {
        if( hashCode == Integer.MIN_VALUE ) {
            // The string hash may itself be negative, so the sign alone does not tell whether a
            // message is blocking. For example, 42 becomes -42 when blocking.
            int abs = String.valueOf( getDestination() ).hashCode();
            hashCode = isBlocking() ? - abs : abs;
        }

        return hashCode;
    }

    public String getDestination() {
        return getString( IDaemonMessage.DESTINATION );
    }

    public String getHostAddr() {
        return getString( IDaemonMessage.HOSTADDR );
    }

    public int getHostPort() {
        return getInteger( IDaemonMessage.HOSTPORT );
    }

    /**
     * For example, host address "h" and port 4000 give "h:4000".
     */
    public String getHostID() {
        return getHostAddr() + ":" + getHostPort();
    }

    public String toString() {
        return isMeta() ? "DaemonMessage[Meta:" + getOperation() + "]" : "DaemonMessage["+ getNetID() + ":" +
                ( isAdd() ? "Add " : "Remove " ) +
                getDestination() +
                ( isAdd() ? " to " : " from " ) + getHostID() +
                ( origin == null ? "]" : ( ", origin: " + origin + "]" ) );
    }

    /**
     * Returns true iff the objects have the same blocking and add flags, destinations
     * and host:port pairs, or are both meta messages with the same operation.
     *
     * @param object Any Java object
     */
    public boolean equals( Object object ) {
        if( this == object ) {
            return true;
        }

        if( object.getClass() != getClass() ) {
            return false;
        }

        DaemonMessage m = ( DaemonMessage ) object;
        
        // NetID and timestamp are ignored, so equal messages can come from different nodes. Two
        // meta messages are equal when their operations match.
        return (! isMeta() && ! m.isMeta() &&
                isBlocking() == m.isBlocking() && isAdd() == m.isAdd() &&
                getDestination().equals( m.getDestination() ) &&
                getHostAddr().equals( m.getHostAddr() ) &&
                getHostPort() == m.getHostPort()) ||
                (isMeta() && m.isMeta() && getOperation().equals( m.getOperation() ));
    }

    /**
     * Validates a counterpart message object.
     */
    public boolean isValidCounterpart( IDaemonMessage message ) {
        // Blocking flag and NetID are ignored; only the add flag, destination and host id count.
        return ( isAdd() != message.isAdd() ) &&
               ( getDestination().equals( message.getDestination() ) ) &&
               ( getHostID().equals( message.getHostID() ) );
    }

    /**
     * Return a new message with the add flag flipped for the same destination and host.
     */
    public IDaemonMessage createCounterpart() {
        try {
            // The counterpart is always non-blocking and without proxy, and carries the local
            // NetID, whatever this message had.
            return new DaemonMessage( ! isAdd(), getDestination(), NodeAddress.create(getHostAddr(), getHostPort()) );
        } catch( UnknownHostException uhe ) {
            // A lookup failure is rethrown unchecked, since the interface method declares no
            // exceptions.
            throw new RuntimeException( this + " could not reuse " + getHostAddr() + ":" + getHostPort() + ", got " + uhe );
        }
    }

    private NodeAddress origin; // Only shown in toString()

    void setOrigin( NodeAddress nodeAddress ) {
        origin = nodeAddress;
    }
}
