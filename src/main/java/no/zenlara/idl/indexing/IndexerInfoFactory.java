/*
 * Looks up an indexer_info component by name through the middleware name service. It narrows the
 * result to the indexer_info type and wraps it in an IndexerInfoStubBridge, so callers work with
 * IIndexerInfo.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

public class IndexerInfoFactory {
    private static String versionNumber = "1.1";
    private static String interfaceName = "indexer_info";
    
    public static IIndexerInfo createIndexerInfo(String name)
        throws ResolveException, FatalException {
        // The lookup key joins the given component name with the fixed interface name and version.
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        try {
            no.zenlara.idl.orb.indexing.indexer_info indexer_infoRef = no.zenlara.idl.orb.indexing.indexer_infoHelper.narrow(
                    Middleware.getNameService().resolve(servantName));
            
            // A nil reference narrows to null and is reported as a ResolveException naming the
            // component.
            if (indexer_infoRef == null) {
                throw new ResolveException("Can't narrow reference to type indexer_info from component " +
                        name + "(or it was nil)");
            }
            
            return new no.zenlara.idl.indexing.IndexerInfoStubBridge(indexer_infoRef);
        } catch (org.omg.CORBA.BAD_PARAM bp) {
            throw new ResolveException("Unable to contact name service when trying to resolve " +
            name + bp.toString());
        }
    }
}
