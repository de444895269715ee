/*
 * Pairs an AbstractIndexerAdminServant with the IndexerAdminImplBridge that the POA dispatches to,
 * under interface name indexer_admin and version 1.1.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class IndexerAdminServantHandle extends AbstractServantHandle {

  public static IndexerAdminServantHandle create(AbstractIndexerAdminServant servant) {
    IndexerAdminServantHandle retur = new IndexerAdminServantHandle(interfaceName,
      versionNumber, servant);
    // Links the servant back to its handle; building through the public constructor skips this,
    // which leaves getServantHandle on the servant throwing.
    servant.setServantHandle(retur);
    return retur;
  }

  public IndexerAdminServantHandle(String type, String version, AbstractIndexerAdminServant servant) {
    super(type, version);
    this.servant = servant;
    bridge = new IndexerAdminImplBridge(this.servant);
  }

  public Servant getPOAServant() {
    return bridge;
  }

  public AbstractIndexerAdminServant getIndexerAdmin() {
    return servant;
  }

  static String versionNumber = "1.1";
  static String interfaceName = "indexer_admin";
  private IndexerAdminImplBridge bridge;
  private AbstractIndexerAdminServant servant;
}
