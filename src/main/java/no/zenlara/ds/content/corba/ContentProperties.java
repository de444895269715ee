/*
 * Holds the properties resource name, the property keys and the dispatcher-name default through
 * which ContentManagerFactory reads its configuration.
 */
package no.zenlara.ds.content.corba;

interface ContentProperties {
    static final String PROPERTIES_RESOURCE = "no.zenlara.ds.content.corba.properties";
    static final String CONFIGSERVERURL_PROPERTY = "no.zenlara.ds.content.corba.configserverurl";
    static final String DISPATCHER_NAME_PROPERTY = "no.zenlara.ds.content.corba.dispatchername";
    static final String DISPATCHER_NAME_DEFAULT = "fds/contentdistributor";
}
