/*
 * Base for local ISessionFactory implementations that stores the SessionFactoryServantHandle given
 * to setServantHandle.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractSessionFactoryServant implements ISessionFactory {

  public SessionFactoryServantHandle getServantHandle() throws NoServantHandleException {
    // Until a handle is set, the getter throws with an empty message rather than returning null.
    if(servantHandle == null) {
      throw new NoServantHandleException("");
    }
    return servantHandle;
  }

  public void setServantHandle(SessionFactoryServantHandle servantHandle) {
    this.servantHandle = servantHandle;
  }

  private SessionFactoryServantHandle servantHandle;
}
