/*
 * Registers each ISystemOverview method with AbstractXmlRpcMapping under a remote name, looking
 * each method up by name and parameter types. The interface and String classes are loaded by name
 * once and cached in static fields. loadClass turns a missing class into NoClassDefFoundError.
 */
package no.zenlara.ds.admin.xmlrpc;

import no.zenlara.faxrpc.AbstractXmlRpcMapping;
import no.zenlara.faxrpc.XmlRpcMappingException;

public class SystemOverviewMapping extends AbstractXmlRpcMapping {

    /**
     * Filled by the first mapping below; every later line reuses it through the null check.
     */
    static Class systemOverviewClass;
    /**
     * Loaded by the first one-String lookup and reused as the parameter type for the other three.
     */
    static Class stringClass;

    public SystemOverviewMapping() throws XmlRpcMappingException {
            // The empty array selects the no-argument getSearchDispatcher; the String array in the
            // GetClusterSearchDispatcher mapping selects the other overload.
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getSearchDispatcher", new Class[]{}), "GetSearchDispatcher" );
            // A remote name need not match the Java name: getSearchDispatchers is published as
            // GetSearchDispatcherList.
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getSearchDispatchers", new Class[]{}), "GetSearchDispatcherList" );
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getContentDistributor", new Class[]{}), "GetContentDistributor" );
            // The no-argument getCollections; the one-String overload is mapped further down as
            // GetClusterCollections.
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getCollections", new Class[]{}), "GetCollectionList" );
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getClusters", new Class[]{}), "GetClusters" );
            // The String parameter class is loaded here first and cached in stringClass.
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getActiveModuleList", new Class[]{ stringClass == null ? stringClass = loadClass( "java.lang.String") : stringClass }), "GetActiveModuleList" );
            // getInputDispatcher is published as GetInputDocDistributor.
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getInputDispatcher", new Class[]{}), "GetInputDocDistributor" );
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getCluster", new Class[]{ stringClass == null ? stringClass = loadClass( "java.lang.String") : stringClass }), "GetCollectionCluster" );
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getSearchDispatcher", new Class[]{ stringClass == null ? stringClass = loadClass( "java.lang.String") : stringClass }), "GetClusterSearchDispatcher" );
            addMethodMapping( getMethod( systemOverviewClass == null ? systemOverviewClass = loadClass( "no.zenlara.ds.admin.xmlrpc.ISystemOverview") : systemOverviewClass, "getCollections", new Class[]{ stringClass == null ? stringClass = loadClass( "java.lang.String") : stringClass }), "GetClusterCollections" );
    }


    /**
     * Class.forName's checked ClassNotFoundException becomes NoClassDefFoundError, which needs no
     * throws clause in the constructor.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
