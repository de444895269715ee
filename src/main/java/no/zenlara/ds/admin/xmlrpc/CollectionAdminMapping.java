/*
 * The constructor registers eleven ICollectionAdmin methods with their XML-RPC names, with one
 * addMethodMapping call each.
 */
package no.zenlara.ds.admin.xmlrpc;

import no.zenlara.faxrpc.AbstractXmlRpcMapping;
import no.zenlara.faxrpc.XmlRpcMappingException;

/**
 * Binds ICollectionAdmin methods to their remote names. As in SystemOverviewMapping, the list of
 * collections is GetCollectionList and a collection's own values are GetCollection*.
 */
public class CollectionAdminMapping extends AbstractXmlRpcMapping {

    public CollectionAdminMapping() throws XmlRpcMappingException {
        Class admin = ICollectionAdmin.class;
        // Each Class array selects a method by its exact Java parameter types, so a signature
        // change in ICollectionAdmin needs the matching array changed here.
        Class[] oneString = new Class[]{ String.class };
        Class[] twoStrings = new Class[]{ String.class, String.class };
        // Empty arrays select the no-argument getCollections and getCollectionCount.
        addMethodMapping( getMethod( admin, "getCollections", new Class[]{}), "GetCollectionList" );
        addMethodMapping( getMethod( admin, "isValidCollection", oneString), "IsValidCollection" );
        addMethodMapping( getMethod( admin, "getCollectionCount", new Class[]{}), "GetCollectionCount" );
        // startCreateCollection and removeCollection both take a name and a description, as
        // AdminExample passes "blog" and "Blog posts" to each.
        addMethodMapping( getMethod( admin, "startCreateCollection", twoStrings), "StartCreateCollection" );
        addMethodMapping( getMethod( admin, "finishCreateCollection", oneString), "FinishCreateCollection" );
        addMethodMapping( getMethod( admin, "getDescription", oneString), "GetCollectionDescription" );
        addMethodMapping( getMethod( admin, "getCluster", oneString), "GetCollectionCluster" );
        addMethodMapping( getMethod( admin, "getIndices", oneString), "GetCollectionIndices" );
        // setPipeline takes the collection name, then the pipeline name.
        addMethodMapping( getMethod( admin, "setPipeline", twoStrings), "SetCollectionPipeline" );
        addMethodMapping( getMethod( admin, "getPipeline", oneString), "GetCollectionPipeline" );
        addMethodMapping( getMethod( admin, "removeCollection", twoStrings), "RemoveCollection" );
    }

}
