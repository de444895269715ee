package no.zenlara.middleware;

/**
 * Operations available on POA servant instance handles,
 * POA servants has also to handle the methods 
 * in this interface.
 */
public interface IServantHandle {
    /**
     * Activates the servant in the POA, after this
     * the servant can be resolved by the CORBA orb.
     *
     * This method does exactly the same as the POA, which means
     * it doesn't register anything in the CORBA Naming Service.
     * So a call to Middleware.getORB().resolve(...) can be made.
     * 
     * @throws ResolveException
     * @throws FatalException
     *
     */
    public void activate() throws ResolveException, FatalException;

    /**
     * Deactivates the servant in the POA, after this
     * the servant cannot be resolved by the CORBA orb.
     *
     * This method does exactly the same as the POA, which means
     * it doesn't de-register anything in the CORBA Naming Service.
     *
     * So after a call to deactivate a resolve will still be possible,
     * this is due to the fact that no entries in the naming service
     * has been created in the activate call.
     *
     */
    public void deactivate();

    /**
     * Returns whether the servant is active or not.
     *
     * @return true if the servant is active.
     */
    public boolean isActive();

    /**
     * Returns the ServantName of this servant.
     *
     * @return a servant name object.
     */
    public ServantName getServantName();

    /**
     * Returns the name of the servant.
     *
     * @return the name of the servant.
     */
    public String getName();

    /**
     * Returns the type of the servant.
     *
     * @return the type of the servant.
     */
    public String getType();

    /**
     * Returns the version of the servant.
     *
     * @return the version of the servant.
     */
    public String getVersion();
}
