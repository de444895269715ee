/*
 * Registers five ISearchIndexAdmin methods under their XML-RPC names, each looked up by name and
 * parameter types.
 */
package no.zenlara.ds.admin.xmlrpc;

import no.zenlara.faxrpc.AbstractXmlRpcMapping;
import no.zenlara.faxrpc.XmlRpcMappingException;

/**
 * Binds ISearchIndexAdmin methods to their remote names.
 */
public class SearchIndexAdminMapping extends AbstractXmlRpcMapping {

    public SearchIndexAdminMapping() throws XmlRpcMappingException {
        Class admin = ISearchIndexAdmin.class;
        Class[] oneString = new Class[]{ String.class };
        Class[] twoStrings = new Class[]{ String.class, String.class };
        addMethodMapping( getMethod( admin, "getSearchIndices", new Class[]{}), "GetSearchIndices" );
        // Creating and removing an index takes only its name.
        addMethodMapping( getMethod( admin, "addSearchIndex", oneString), "AddSearchIndex" );
        addMethodMapping( getMethod( admin, "removeSearchIndex", oneString), "RemoveSearchIndex" );
        // The two-argument membership calls take the index name first and the collection name
        // second, as AdminExample calls addToSearchIndex("blogindex", "blog").
        addMethodMapping( getMethod( admin, "addToSearchIndex", twoStrings), "AddToSearchIndex" );
        addMethodMapping( getMethod( admin, "removeFromSearchIndex", twoStrings), "RemoveFromSearchIndex" );
    }

}
