package no.zenlara.idl.core;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Base for local IFdsComponent servants.
 */
public abstract class AbstractFdsComponentServant implements IFdsComponent
{
  private FdsComponentServantHandle servantHandle;

  /**
   * Used to get a handle to the servant in order to register it in
   * the middleware.
   */
  public FdsComponentServantHandle getServantHandle()
      throws NoServantHandleException
  {
    // Null until setServantHandle or FdsComponentServantHandle.create runs. Setting null makes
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
  public void setServantHandle(FdsComponentServantHandle servantHandle)
  {
    this.servantHandle = servantHandle;
  }
}
