/*
 * Base for local IIndexerInfoCallback implementations, keeping the
 * IndexerInfoCallbackServantHandle assigned through setServantHandle.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractIndexerInfoCallbackServant implements IIndexerInfoCallback {

  public IndexerInfoCallbackServantHandle getServantHandle() throws NoServantHandleException {
    // With no handle yet, this throws NoServantHandleException with an empty message, so callers
    // never receive null from this getter.
    if(servantHandle == null) {
      throw new NoServantHandleException("");
    }
    return servantHandle;
  }

  public void setServantHandle(IndexerInfoCallbackServantHandle servantHandle) {
    this.servantHandle = servantHandle;
  }

  private IndexerInfoCallbackServantHandle servantHandle;
}
