package no.zenlara.net;

import java.util.Date;

import no.zenlara.ftree.IFTreeRepresentable;

/**
 * A daemon message encoding an add/remove request or a meta operation.
 */
public interface IDaemonMessage extends IFTreeRepresentable {
    
    /**
     * Keys of the fields in the ftree. The OPERATION value is ADD, REMOVE or a meta operation such
     * as INITIAL_UPDATE_COMPLETED.
     */
    public static final String OPERATION = "Operation";
    public static final String ADD = "Add";
    public static final String REMOVE = "Remove";
    /**
     * Stored as a boolean; an absent value reads as false.
     */
    public static final String BLOCKING = "Blocking";
    public static final String DESTINATION = "Destination";
    public static final String HOSTADDR = "HostAddr";
    /**
     * HOSTPORT is stored as an integer, HOSTADDR as a string.
     */
    public static final String HOSTPORT = "HostPort";
    /**
     * Holds the string form of the sender's NetID; meta messages may omit it.
     */
    public static final String NETID = "NetID";
    /** Daemon members have received complete initial update from the group */
    public static final String INITIAL_UPDATE_COMPLETED = "InitialUpdateCompleted";

    /** NetID for identifying this message */
    INetID getNetID();
    
    /** Return true for daemon add ops */
    boolean isAdd();
    
    /** Return true for daemon remove ops */
    boolean isRemove();

    /** Return true iff the message does not represent an add or a remove op */
    boolean isMeta();
    
    /** Return true iff this message is marked for blocking */
    boolean isBlocking();

    /**
     * Return true for meta message with <code>meta</code> as operation.
     *
     * @param meta Meta operation
     * @see #isMeta()
     */
    boolean isMeta( String meta );

    /** Return the message opcode */
    String getOperation();
    
    /** Host address to add or remove as listener host for the destination */
    String getHostAddr();
    
    /** Port to add or remove as listener host for the destination */
    int getHostPort();
    
    /** HostAddr:HostPort pair */
    String getHostID();
    
    /** Return destination */
    String getDestination();
    
    /** @return timestamp when object was created */
    Date getTimestamp();
    
    /**
     * Return true iff <code>message</code> has the same destination and host id
     * while its add flag is the opposite of this message's.
     * 
     * @param message Daemon message
     */
    boolean isValidCounterpart( IDaemonMessage message );
    
    /**
     * Create a counterpart message with the same <code>destination</code> and
     * host address and port, but with <code>add</code> flipped.
     */
    IDaemonMessage createCounterpart();    
}
