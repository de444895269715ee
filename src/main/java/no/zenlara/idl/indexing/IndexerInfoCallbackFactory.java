/*
 * Looks up an indexer_info_callback by component name through the middleware name service. It
 * narrows the result and wraps it in an IndexerInfoCallbackStubBridge, so callers get an
 * IIndexerInfoCallback instead of a raw CORBA object.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

public class IndexerInfoCallbackFactory {
    private static String versionNumber = "1.1";
    private static String interfaceName = "indexer_info_callback";
    
    public static IIndexerInfoCallback createIndexerInfoCallback(String name)
        throws ResolveException, FatalException {
        // The lookup key joins the caller's component name with this class's fixed interface name
        // and version.
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        
        try {
            no.zenlara.idl.orb.indexing.indexer_info_callback indexer_info_callbackRef = no.zenlara.idl.orb.indexing.indexer_info_callbackHelper.narrow(
                    Middleware.getNameService().resolve(servantName));
            
            // Generated narrow returns null for a nil reference, so that case becomes a
            // ResolveException rather than a bridge around null.
            if (indexer_info_callbackRef == null) {
                throw new ResolveException("Can't narrow reference to type indexer_info_callback from component " +
                        name + "(or it was nil)");
            }
            
            return new no.zenlara.idl.indexing.IndexerInfoCallbackStubBridge(indexer_info_callbackRef);
        } catch (org.omg.CORBA.BAD_PARAM bp) {
            throw new ResolveException("Unable to contact name service when trying to resolve " +
            name + bp.toString());
        }
    }
}
