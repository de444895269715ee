package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Base for local IProcserverHandler servants.
 */
public abstract class AbstractProcserverHandlerServant implements IProcserverHandler
{
  private ProcserverHandlerServantHandle servantHandle;

  /**
   * Used to get a handle to the servant in order to register it in
   * the middleware.
   */
  public ProcserverHandlerServantHandle getServantHandle()
      throws NoServantHandleException
  {
    // Null until setServantHandle is called with a ProcserverHandlerServantHandle. Setting null
    // makes this throw again.
    if (servantHandle == null)
    {
      throw new NoServantHandleException("");
    }

    return servantHandle;
  }

  /**
   * Set the handle to this servant. Used by factory methods.
   */
  public void setServantHandle(ProcserverHandlerServantHandle servantHandle)
  {
    this.servantHandle = servantHandle;
  }
}
