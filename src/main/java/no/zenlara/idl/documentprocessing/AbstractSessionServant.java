package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Base for local ISession servants.
 */
public abstract class AbstractSessionServant implements ISession
{
  private SessionServantHandle servantHandle;

  /**
   * Used to get a handle to the servant in order to register it in
   * the middleware.
   */
  public SessionServantHandle getServantHandle()
      throws NoServantHandleException
  {
    // Null until setServantHandle is called with a SessionServantHandle. Setting null makes this
    // throw again.
    if (servantHandle == null)
    {
      throw new NoServantHandleException("");
    }

    return servantHandle;
  }

  /**
   * Set the handle to this servant. Used by factory methods.
   */
  public void setServantHandle(SessionServantHandle servantHandle)
  {
    this.servantHandle = servantHandle;
  }
}
