/*
 * Resolves a named indexer-callback component through the middleware name service, narrows it to
 * indexer_callback and wraps it in IndexerCallbackStubBridge so callers hold a plain
 * IIndexerCallback.
 */
package no.zenlara.idl.indexing;

import no.zenlara.idl.orb.indexing.indexer_callback;
import no.zenlara.idl.orb.indexing.indexer_callbackHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class IndexerCallbackFactory {
  public static IIndexerCallback createIndexerCallback(String name) throws
      ResolveException, FatalException {
    ServantName servantName = new ServantName(name, interfaceName, versionNumber);
    try {
      indexer_callback indexer_callbackRef = indexer_callbackHelper.narrow(
          Middleware.getNameService().resolve(servantName));
      // narrow yields null for a nil reference, which is reported as a ResolveException rather
      // than returned.
      if(indexer_callbackRef == null) {
        throw new ResolveException(
            "Can't narrow reference to type indexer_callback from component " +
            name + "(or it was nil)");
      }
      return new IndexerCallbackStubBridge(indexer_callbackRef);
    }
    catch(BAD_PARAM e) {
      // A BAD_PARAM from narrow, raised when the reference is not an indexer_callback, also
      // becomes a ResolveException.
      throw new ResolveException(
          "Unable to contact name service when trying to resolve " + name +
          e.toString());
    }
  }
  private static String versionNumber = "1.1";
  private static String interfaceName = "indexer_callback";
}
