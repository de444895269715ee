package no.zenlara.net;

/**
 * A class for callback daemon messages.
 * 
 * @see ITransport
 */
public interface IDaemonMessageListener {

    /**
     * Delegate method for call backs relating to transport pair adds.
     * 
     * @param message Add received
     */
    void addReceived( IDaemonMessage message );

    /**
     * Delegate method for call backs relating to transport pair removes.
     * 
     * @param message Remove received
     */
    void removeReceived( IDaemonMessage message );
}
