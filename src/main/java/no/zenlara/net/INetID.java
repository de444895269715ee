package no.zenlara.net;

/**
 * An <code>INetID</code> generates serial ids per destination.
 */
public interface INetID extends IID {

    /**
     * Return the next serial id for <code>destination</code>.
     * 
     * @param destination Destination name
     * @see #currentSerialID(String)
     */
    ISerialID nextSerialID( String destination );
    
    /**
     * Return the current serial id for <code>destination</code>.
     * 
     * @param destination Destination name
     * @see #nextSerialID(String)
     */
    ISerialID currentSerialID( String destination );
}
