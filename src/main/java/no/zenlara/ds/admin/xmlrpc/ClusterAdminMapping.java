/*
 * Registers three IClusterAdmin methods, each found by name and exact parameter types, under their
 * XML-RPC names.
 */
package no.zenlara.ds.admin.xmlrpc;

import no.zenlara.faxrpc.AbstractXmlRpcMapping;
import no.zenlara.faxrpc.XmlRpcMappingException;

/**
 * Binds IClusterAdmin methods to their remote names; getClusters shares GetClusters with
 * ISystemOverview.
 */
public class ClusterAdminMapping extends AbstractXmlRpcMapping {

    public ClusterAdminMapping() throws XmlRpcMappingException {
        Class admin = IClusterAdmin.class;
        // Both cluster-index calls take the cluster name first and the index name second, as
        // AdminExample passes them.
        Class[] twoStrings = new Class[]{ String.class, String.class };
        addMethodMapping( getMethod( admin, "getClusters", new Class[]{}), "GetClusters" );
        addMethodMapping( getMethod( admin, "addSearchIndexToCluster", twoStrings), "AddSearchIndexToCluster" );
        addMethodMapping( getMethod( admin, "removeSearchIndexFromCluster", twoStrings), "RemoveSearchIndexFromCluster" );
    }

}
