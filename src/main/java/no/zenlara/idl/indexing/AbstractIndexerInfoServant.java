/*
 * Base for local IIndexerInfo implementations that stores the IndexerInfoServantHandle given to
 * setServantHandle.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractIndexerInfoServant implements IIndexerInfo {

  public IndexerInfoServantHandle getServantHandle() throws NoServantHandleException {
    if(servantHandle == null) {
      throw new NoServantHandleException("");
    }
    return servantHandle;
  }

  /**
   * Overwrites any earlier handle; passing null makes getServantHandle throw again.
   */
  public void setServantHandle(IndexerInfoServantHandle servantHandle) {
    this.servantHandle = servantHandle;
  }

  private IndexerInfoServantHandle servantHandle;
}
