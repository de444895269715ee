/*
 * Creates HTTP search engines for a cluster or a list of collections by asking a config server,
 * through an XML-RPC proxy, which clusters and collections exist and where a cluster's search
 * dispatcher listens. The config server URL is fixed at construction from properties. The optional
 * encoder class is instantiated once in the constructor and set on every engine created. The proxy
 * is created on the first remote call and reused afterwards. For a list of collections, every
 * collection must be known and must belong to the first collection's cluster, and the engine
 * points at that cluster's dispatcher host and port. Remote failures are reported as
 * SearchEngineException or its HTTP subtype.
 */
package no.zenlara.ds.search.http;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import no.zenlara.ds.admin.xmlrpc.ISystemOverview;
import no.zenlara.ds.search.AbstractSearchFactory;
import no.zenlara.ds.search.ConfigurationException;
import no.zenlara.ds.search.IFastSearchEngine;
import no.zenlara.ds.search.SearchEngineException;
import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.XmlRpcMappingException;
import no.zenlara.faxrpc.XmlRpcProxy;
import no.zenlara.faxrpc.XmlRpcURLException;
import no.zenlara.util.PropertyException;

/**
 * Search engine factory creating {@link HttpSearchEngine}s from clusters
 * names, and a set of servers. This code contacts a system overview server
 * (represnted via the {@link ISystemOverview} interface) to learn the
 * information it needs.
 *
 * <p>
 *
 * This factory relies on three properties: One for a supporting class,
 * no.zenlara.ds.search.http.properties, one to provide a URL encoder class,
 * no.zenlara.ds.search.http.encoderclass, and one for the address of the
 * server it shall contact for information. The config server can either
 * be given in full as the no.zenlara.ds.search.http.configserverurl property
 * ("RPC2" is appended if missing), or in three pieces:
 *
 * <ul>
 *
 * <li> no.zenlara.ds.search.http.configserverprotocol: http
 * <li> no.zenlara.ds.search.http.configserverhost: localhost
 * <li> no.zenlara.ds.search.http.configserverport: 15100
 * </ul>
 *
 */
public class HttpSearchFactory extends AbstractSearchFactory {

    /**
       The property resource name for this factory.
     */

    public static final String PROPERTY_RESOURCE = "no.zenlara.ds.search.http.properties";

    /**
       Property for a class implementing the URL encoding.
     */
    public final static String ENCODER_PROPERTY = HttpSearchEngineFactory.ENCODER_PROPERTY;

    /**
       URL protocol for config server; used only if
       the configserverurl property is undefined.
     */
    public final static String CSPROT_PROPERTY = "no.zenlara.ds.search.http.configserverprotocol";

    /**
       Config server host name; used only if
       the configserverurl property is undefined.
     */
    public final static String CSHOST_PROPERTY = "no.zenlara.ds.search.http.configserverhost";

    /**
       Config server host port; used only if
       the configserverurl property is undefined.
     */

    public final static String CSPORT_PROPERTY = "no.zenlara.ds.search.http.configserverport";

    /**
       Config server URL; if this is undefined, all three above
       properties must be defined - CSPROT_PROPERTY, CSHOST_PROPERTY,
       and CSPORT_PROPERTY.
     */
    public final static String CSURL_PROPERTY = "no.zenlara.ds.search.http.configserverurl";

    /**
     * Instance initializers run after super(PROPERTY_RESOURCE, properties), so propertiesSupport
     * is already set here; a ConfigurationException from getCSURL leaves the constructor.
     */
    private final URL csurl = getCSURL();
    /**
     * Null means engines keep the HttpSearchEngine static default encoder.
     */
    private final DSURLEncoder encoder;
    /**
     * Filled lazily by getOverview; use that method rather than this field directly.
     */
    private ISystemOverview overview;

    private URL url(String host,int port) {
        try {
            return new URL(csurl.getProtocol(),host,port,"/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(this + " got " + e);
        }
    }

    private URL getCSURL() throws ConfigurationException {
        String value = propertiesSupport.getProperty(CSURL_PROPERTY, true);
        try {
            if (value != null) { // new integrated way
                if (!value.endsWith("RPC2")) {
                    value = value + (value.endsWith("/") ? "RPC2" : "/RPC2");
                }
                return new URL(value);
            } else {    // old three-way way
                try {
                    String prot = propertiesSupport.getRequiredProperty(CSPROT_PROPERTY);
                    String host = propertiesSupport.getRequiredProperty(CSHOST_PROPERTY);
                    String port = propertiesSupport.getRequiredProperty(CSPORT_PROPERTY);
                    // A non-numeric port throws NumberFormatException, which the
                    // MalformedURLException handler does not catch.
                    return new URL(prot,host,Integer.parseInt(port),"/RPC2");
                } catch (PropertyException e) {
                    throw new RuntimeException(this + " got " +
                      e + ", defaults should exist!");
                }
            }
        } catch (MalformedURLException e) {
            // Only an unparsable URL is reported as a configuration error.
            throw new ConfigurationException(this + " got malformed URL " + value + ": " + e);
        }
    }

    // remote operations


    private ISystemOverview getOverview() {
        // The proxy is built once from csurl. Mapping and URL errors become unchecked exceptions,
        // so callers see them as RuntimeException.
        if (overview == null) {
            try {
                overview = (ISystemOverview)
                    XmlRpcProxy.create(iSystemOverviewClass == null ?
                                       (iSystemOverviewClass =
                                        classForName("no.zenlara.ds.admin.xmlrpc.ISystemOverview"))
                                       : iSystemOverviewClass,csurl);
            } catch (XmlRpcMappingException e) {
                throw new RuntimeException(this + " got mapping error: " + e);
            } catch (XmlRpcURLException e) {
                throw new RuntimeException(this + " got problem with " + csurl + ": " + e);
            }
        }
        return overview;
    }

    /**
     * Asks the config server on every call; nothing is cached apart from the proxy.
     */
    private boolean isValidCluster(String cluster)
      throws SearchEngineException, FaxRpcRemoteException {
        List clusters = getOverview().getClusters();
        return clusters.contains(cluster);
    }

    /**
     * True only if every requested collection appears in the server's full list. An empty list
     * would pass, but createSearchEngineForCollections rejects it earlier.
     */
    private boolean areValidCollections(List collections)
      throws SearchEngineException, FaxRpcRemoteException {
        List allColls = getOverview().getCollections();
        return allColls.containsAll(collections);
    }

    /**
     * The first collection's cluster is taken as the target. A single collection returns without a
     * further remote call. Otherwise the first collection not in that cluster aborts creation. For
     * example, with [a,b], where a is in c1, c1 holds [a,x] and b is in c2, the message says "b"
     * is in c2 and that c1 was assumed.
     */
    private String checkCluster(List collections)
      throws SearchEngineException, FaxRpcRemoteException {
        // Needs at least one element; callers guarantee the list is non-empty.
        String firstColl = String.valueOf(collections.get(0));
        String cluster = getOverview().getCluster(firstColl);

        if (collections.size() == 1) {
            return cluster;
        }

        List clusterColls = getOverview().getCollections(cluster);
        Iterator i = collections.iterator();
        while (i.hasNext()) {
            Object collection = i.next();
            if (!clusterColls.contains(collection)) {
                String alienCluster = null;
                // The lookup is only there to improve the message, so any failure is ignored and
                // the text falls back to "a different cluster".
                try {
                    if (collection != null) {
                        alienCluster = getOverview().getCluster(String.valueOf(collection));
                    }
                } catch (Throwable e) {
                    // ignore
                }
                throw new HttpSearchEngineException(this +
                  " could not create engine on collections " + collections +
                  ", collection \"" + collection + "\"" +
                  " is in " + (alienCluster == null ?
                    "a different cluster" : String.valueOf(alienCluster)) +
                ". Assumed cluster " + cluster + ".");
            }
        }

        return cluster;
    }

    // internal factory

    private IFastSearchEngine createInternal(String cluster, List collections, URL url) {
        // Picks the constructor by which of cluster and collections are non-null. Both public
        // paths in this class pass a cluster.
        HttpSearchEngine engine = null;
        if (collections != null && cluster != null) {
            engine = new HttpSearchEngine(cluster,collections,url);
        } else if (collections != null) {
            engine = new HttpSearchEngine(collections,url);
        } else if (cluster != null) {
            engine = new HttpSearchEngine(cluster,url);
        } else {
            engine = new HttpSearchEngine(url);
        }
        // Without a configured encoder, the engine keeps the default it copied in its constructor.
        if (encoder != null) {
            engine.setEncoder(encoder);
        }
        return engine;
    }

    /**
       URL encoding can be configured via ENCODER_PROPERTY; if this
       is undefined, the engines keep their default encoder.
     */

    public HttpSearchFactory(Properties properties)
      throws ConfigurationException {
        // Must come first; the csurl initializer runs right after it, so a bad config server URL
        // fails construction before the encoder is looked up.
        super(PROPERTY_RESOURCE, properties);

        // The encoder class needs an accessible no-argument constructor for newInstance. Any
        // failure becomes a ConfigurationException with the original exception as its cause.
        String encoderClassName = propertiesSupport.getProperty(ENCODER_PROPERTY,true);

        DSURLEncoder tmp = null;

        if (encoderClassName != null) {
            try {
                Class enc = Class.forName(encoderClassName);
                tmp = (DSURLEncoder)enc.newInstance();
            } catch (Exception e) {
                throw
                  new ConfigurationException(this + " could not create instance of encoder class " + encoderClassName + ", got " + e,e);
            }
        }

        // Assigned through tmp so the final field is set exactly once on every path.
        encoder = tmp;
    }

    /**
     * Validates the cluster remotely, then resolves its dispatcher. An unknown cluster gives a
     * plain SearchEngineException, while a remote failure gives HttpSearchEngineException.
     */
    public IFastSearchEngine createSearchEngine(String cluster)
      throws SearchEngineException {
        try {
            if (isValidCluster(cluster)) {
                URL url = getURLForCluster(cluster);
                return createInternal(cluster,null,url);
            } else {
                throw new SearchEngineException(this +
                  " got unknown cluster " + cluster);
            }
        } catch (FaxRpcRemoteException e) {
            throw new HttpSearchEngineException(this + " got " + e);
        }
    }

    public IFastSearchEngine createSearchEngineForCollections(List collections)
      throws SearchEngineException {

        // Checked before any remote call, because checkCluster reads element 0.
        if (collections == null || collections.isEmpty()) {
            throw
              new HttpSearchEngineException(this + " got empty or null collections list: " + collections);
        }

        try {
            if (areValidCollections(collections)) {
                String cluster = checkCluster(collections);
                URL url = getURLForCluster(cluster);
                return createInternal(cluster,collections,url);

            } else {
                // The wording depends on the list size, but the whole list is printed either way.
                throw new SearchEngineException(this +
                  " got " +
                  (collections.size() > 1 ?
                    "one or more unknown collections: " :
                    "unknown collection: ") +
                collections);
            }
        } catch (FaxRpcRemoteException e) {
            throw new SearchEngineException(this + " got " + e);
        }

    }

    /**
     * Each call fetches fresh data from the config server and copies it into a String array.
     */
    public String[] getClusters() throws SearchEngineException {
        try {
            List clusters = getOverview().getClusters();
            return (String[])clusters.toArray(new String[clusters.size()]);
        } catch (FaxRpcRemoteException e) {
            throw new HttpSearchEngineException(this + " got " + e);
        }
    }

    public String[] getCollections() throws SearchEngineException {
        try {
            List collections =getOverview().getCollections();
            return (String[])collections.toArray(new String[collections.size()]);
        } catch (FaxRpcRemoteException e) {
            throw new HttpSearchEngineException(this + " got " + e);
        }
    }

    /**
     * The cluster name is passed to the server as is; an unknown cluster's result depends on the
     * server.
     */
    public String[] getCollections(String cluster)
      throws SearchEngineException {
        try {
            List collections =getOverview().getCollections(cluster);
            return (String[])collections.toArray(new String[collections.size()]);
        } catch (FaxRpcRemoteException e) {
            throw new HttpSearchEngineException(this + " got " + e);
        }
    }

    private URL getURLForCluster(String cluster)
      throws FaxRpcRemoteException, SearchEngineException {

        List specs = getOverview().getSearchDispatcher(cluster);

        if (specs.isEmpty()) {
            throw
              new HttpSearchEngineException(this + " found no search engine for cluster " + cluster);
        }

        Iterator spec = ((List)specs.iterator().next()).iterator();
        String host = String.valueOf(spec.next());
        int port = Integer.parseInt(String.valueOf(spec.next()));

        return url(host,port);

    }

    /**
     * Cached lazily by getOverview to avoid repeated Class.forName lookups.
     */
    static Class iSystemOverviewClass = null;

    /**
     * Used as the prefix of every error message in this class, so failures name the config server.
     */
    public String toString() {
        return "HttpSearchFactory" + "[ConfigServer@" + csurl + "]";
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so that field initializers and
     * expressions can call it without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
