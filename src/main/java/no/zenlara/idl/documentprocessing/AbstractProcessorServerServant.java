package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Base for local IProcessorServer servants.
 */
public abstract class AbstractProcessorServerServant implements IProcessorServer
{
  private ProcessorServerServantHandle servantHandle;

  /**
   * Used to get a handle to the servant in order to register it in
   * the middleware.
   */
  public ProcessorServerServantHandle getServantHandle()
      throws NoServantHandleException
  {
    // Null until setServantHandle or ProcessorServerServantHandle.create runs. Setting null makes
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
  public void setServantHandle(ProcessorServerServantHandle servantHandle)
  {
    this.servantHandle = servantHandle;
  }
}
