package no.zenlara.net;

/**
 * This class is for internal callbacks to the daemon
 * from the daemon socket maintainers. 
 */
interface IDaemonOperationListener {

    /**
     * Processing of a packet received failed.
     * 
     * @param source Problem source
     * @param exception Transport exception
     */
    void packetReadingFailed( Object source, Exception exception );
    
    /**
     * Source was declared dead.
     * 
     * @param source Dead source
     * @param exception Transport exception
     */    
    void sourceDied( Object source, Exception exception );
    
    /**
     * Source was initialized and may be engaged.
     * 
     * @param source Ready source
     */    
    void sourceReady( Object source );
}
