/*
 * Base for local IIndexerAdmin implementations that holds the IndexerAdminServantHandle linking
 * the servant to its POA bridge.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractIndexerAdminServant implements IIndexerAdmin {

  public IndexerAdminServantHandle getServantHandle() throws NoServantHandleException {
    // This is null until IndexerAdminServantHandle.create runs, so calls made before then throw.
    if(servantHandle == null) {
      throw new NoServantHandleException("");
    }
    return servantHandle;
  }

  public void setServantHandle(IndexerAdminServantHandle servantHandle) {
    this.servantHandle = servantHandle;
  }

  private IndexerAdminServantHandle servantHandle;
}
