package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Base for local ISessionFactory servants.
 */
public abstract class AbstractSessionFactoryServant implements ISessionFactory
{
  private SessionFactoryServantHandle servantHandle;

  /**
   * Used to get a handle to the servant in order to register it in
   * the middleware.
   */
  public SessionFactoryServantHandle getServantHandle()
      throws NoServantHandleException
  {
    // Null until setServantHandle is called with a SessionFactoryServantHandle. Setting null makes
    // this throw again.
    if (servantHandle == null)
    {
      throw new NoServantHandleException("");
    }

    return servantHandle;
  }

  /**
   * Set the handle to this servant. Used by factory methods.
   */
  public void setServantHandle(SessionFactoryServantHandle servantHandle)
  {
    this.servantHandle = servantHandle;
  }
}
