package no.zenlara.middleware;

/**
 * Specifies the methods of a nameservice implementation,
 * CORBA CosNaming is default implementation.
 *
 */
public interface INameservice {
    /**
     * Binds a new servant to the nameservice. 
     * If servant is is bound an AlreadyBoundException is thrown.
     * @throws BindException if this operation is invalid for any reason.
     * @throws AlreadyBoundException
     */
    public void bind(AbstractServantHandle servant) throws BindException, AlreadyBoundException;

    /**
     * Unbinds a new servant from the nameservice.
     * A nameserver error might occure in the case of a error
     * status of servant binded.
     * @throws BindException if this operation is invalid for any reason.
     */
    public void unbind(AbstractServantHandle servant) throws BindException;

    /**
     * Unbinds a servant from the nameservice.
     * A nameserver error might occure in the case of a error
     * status of servant binded.
     * @throws BindException if this operation is invalid for any reason.
     */
    public void unbind(ServantName name) throws BindException;

    /**
     * Rebinds a new servant to the nameservice. 
     * @throws BindException if this operation is invalid for any reason.
     * Beware! this method does not check if servant is already bound.
     */
    public void rebind(AbstractServantHandle servant) throws BindException;

    /**
     * Returns the corba object for the resolved servant.
     * @param A servant handle.
     * @return an object which implements org.omg.CORBA.Object interface.
     * @throws SystemException On fatal failure.
     * @throws ServantNotActiveException
     */
    public org.omg.CORBA.Object getObject(AbstractServantHandle servant)
        throws ServantNotActiveException, SystemException;

    /**
     * Verifys if a servant is bound.
     * @param a servant handle.
     * @return true if the servant is bound to the nameservice.
     */
    public boolean isBound(IServantHandle servant);

    /**
     * Verifys if a servant is available.
     * @param a servant handle.
     * @return true if the servant is resolvable from nameservice.
     */
    public boolean isAvailable(IServantHandle servant);

    /**
     * Resolves the nameservice for a object gitven by its
     * name.
     *
     * @param The servant name.
     *
     * @throws ResolveException on any resolving errors.
     */
    public org.omg.CORBA.Object resolve(ServantName name) throws ResolveException;
}
