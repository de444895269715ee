package no.zenlara.ds.common;

/**
 * AbstractAPIObject gives every instance a no-op default: no startup or shutdown required, always
 * started, never shut down. Implementations doing real work must override the flags together with
 * startup and shutdown.
 */
public interface IAdminLifecycle {
    
    /**
     * Does this instance require startup before being used?
     * @return <code>true</code> if lifecycle management is requested,
     *         <code>false</code> otherwise
     */
    boolean requiresStartup();
    
    /**
     * Has the manager completed its startup sequence and is ready for 
     * accepting requests?
     * @return <code>true</code> if manager is started and ready for 
     *         accepting requests
     */
    boolean isStarted();
    
    /**
     * Perform any startup activity required. 
     * @throws LifecycleException on startup failure 
     */
    void startup() throws LifecycleException;
    
    /**
     * Does this instance require shutdown after use?
     * @return <code>true</code> if lifecycle management is requested,
     *         <code>false</code> otherwise
     */
    boolean requiresShutdown();
    
    /**
     * Is this instance already shut down?
     * @return <code>true</code> if already shut down, <code>false</code>
     *         otherwise (possibly from initial state)
     */
    boolean isShutdown();
    
    /**
     * Perform any shutdown activity required.
     * @throws LifecycleException on shutdown failure 
     */
    void shutdown() throws LifecycleException;
    
}
