/*
 * Looks up a named indexer-admin component through the middleware name service and returns it as
 * an IIndexerAdmin whose calls go over CORBA via IndexerAdminStubBridge.
 */
package no.zenlara.idl.indexing;

import no.zenlara.idl.orb.indexing.indexer_admin;
import no.zenlara.idl.orb.indexing.indexer_adminHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class IndexerAdminFactory {
  public static IIndexerAdmin createIndexerAdmin(String name) throws
      ResolveException, FatalException {
    ServantName servantName = new ServantName(name, interfaceName, versionNumber);
    try {
      indexer_admin indexer_adminRef = indexer_adminHelper.narrow(Middleware.
          getNameService().resolve(servantName));
      // A generated Helper's narrow returns null for a nil reference, so this reports a nil result
      // from the name service.
      if(indexer_adminRef == null) {
        throw new ResolveException(
            "Can't narrow reference to type indexer_admin from component " +
            name + "(or it was nil)");
      }
      return new IndexerAdminStubBridge(indexer_adminRef);
    }
    catch(BAD_PARAM e) {
      // BAD_PARAM is what a generated narrow throws when the reference is not an indexer_admin.
      throw new ResolveException(
          "Unable to contact name service when trying to resolve " + name +
          e.toString());
    }
  }
  private static String versionNumber = "1.1";
  private static String interfaceName = "indexer_admin";
}
