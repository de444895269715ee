package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.NoServantHandleException;

/**
 * Base for local IContentCallback servants.
 */
public abstract class AbstractContentCallbackServant implements IContentCallback
{
  private ContentCallbackServantHandle servantHandle;

  /**
   * Used to get a handle to the servant in order to register it in
   * the middleware.
   */
  public ContentCallbackServantHandle getServantHandle()
      throws NoServantHandleException
  {
    // Null until setServantHandle or ContentCallbackServantHandle.create runs. Setting null makes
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
  public void setServantHandle(ContentCallbackServantHandle servantHandle)
  {
    this.servantHandle = servantHandle;
  }
}
