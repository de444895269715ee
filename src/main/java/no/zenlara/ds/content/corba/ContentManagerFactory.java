/*
 * Builds content managers for the corba content pipeline. Construction loads properties through
 * the base factory, fetches the list of known collections from a config server over XML-RPC and
 * registers each one. It then initializes the middleware and resolves a session factory by name.
 * Each create call checks the collection against that registry and wraps the caller's callback in
 * an activated servant. It then opens a session with callback options and a priority, picks a
 * dispatcher and hands session and dispatcher to a new ContentManager.
 */
package no.zenlara.ds.content.corba;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import no.zenlara.ds.admin.xmlrpc.ISystemOverview;
import no.zenlara.ds.content.AbstractContentManagerFactory;
import no.zenlara.ds.content.ContentManagerFactoryException;
import no.zenlara.ds.content.IContentCallback;
import no.zenlara.ds.content.IContentManager;
import no.zenlara.ds.content.UnknownCollectionException;
import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.XmlRpcMappingException;
import no.zenlara.faxrpc.XmlRpcProxy;
import no.zenlara.faxrpc.XmlRpcURLException;
import no.zenlara.idl.documentprocessing.ContentCallbackServantHandle;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.idl.documentprocessing.ISessionFactory;
import no.zenlara.idl.documentprocessing.SessionFactoryFactory;
import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.util.FDebug;
import no.zenlara.util.PropertyException;

/**
 * Factory for the Content (old corba) API. Use *this*
 * to instantiate the main interface IContentManager.
 *
 * <pre>
 *
 * no.zenlara.ds.content.corba.configserverurl
 *    A valid string url pointing to the metadata service.
 *    Required; must end with /RPC2.
 * 
 * no.zenlara.ds.content.corba.dispatchername
 *    The name of the session factory to use.
 *    Default: fds/contentdistributor
 *
 * </pre>
 */

public final class ContentManagerFactory
        extends AbstractContentManagerFactory implements ContentProperties {
    /**
     * Resolved once in the constructor and shared by every create call.
     */
    private final ISessionFactory sessionFactory;

    /**
     * Exact, case-sensitive suffix the config server URL must carry.
     */
    private final static String RPC2 = "/RPC2";

    /**
     * Creates a new factory
     * 
     * @param p properties handed to the base factory
     * @throws ContentManagerFactoryException if properties cannot be read
     *                  or if any of the properties are illegal
     */
    public ContentManagerFactory(Properties p) throws ContentManagerFactoryException, IOException {
        super(PROPERTIES_RESOURCE, p);
        // Needs propertiesSupport, set up by the super call, and runs before any middleware setup,
        // so a config-server failure aborts construction first.
        setupCollectionsFromSystemOverview();
        try {
            // The middleware receives the same merged properties the factory reads.
            Middleware.initialize(propertiesSupport.getProperties());
            sessionFactory =
                    SessionFactoryFactory.createSessionFactory(
                    propertiesSupport.getProperty(
                    DISPATCHER_NAME_PROPERTY, DISPATCHER_NAME_DEFAULT, true));
            FDebug.println(this + " set up");
        } catch (FatalException ex) {
            throw new ContentManagerFactoryException(
                    "Could not access middleware: " + ex, ex);
        } catch (ResolveException ex) {
            throw new ContentManagerFactoryException(
                    "Could not resolve content distributor: " + ex, ex);
        }
    }

    /**
     * Set up a new content manager.
     * @param collection the collection that the content manager deals
     *        with.  Must not be null and must be a known collection.
     * @param props is a property object to be passed on to the
     *        content manager.
     * @param callback a callback from the document processing
     *        subsystem.
     * @param priority the session priority
     * @param ignore_update_sequence if true, batches are dispatched
     *        without keeping the update sequence
     * @throws ContentManagerFactoryException if the content manager could not
     *         be created.
     */
    public IContentManager create(String collection, Properties props, IContentCallback callback, int priority, boolean ignore_update_sequence)
            throws ContentManagerFactoryException {
        ContentCallbackServantHandle cbh = null;
        try {
            if (collection == null) {
                // Thrown inside the try, so this and the unknown-collection case reach the caller
                // wrapped in ContentManagerFactoryException by the catch below.
                throw new IllegalArgumentException(
                        this + " cannot create ContentManager, "
                        + "got null collection.  Properties argument: "
                        + props);
            }
            if (!hasCollection(collection)) {
                throw new UnknownCollectionException(
                        this + " does not have collection " + collection
                        + ".  Properties argument: " + props, collection, this);
            }
            ContentCallbackServant cb = new ContentCallbackServant(callback);
            ContentCallbackServantHandle handle
                    = ContentCallbackServantHandle.create(cb);
            handle.activate();
            // Assigned only after activate() returns, so the cleanup below deactivates only a
            // handle that was actually activated.
            cbh = handle;
            Middleware.activate();

            // The first option is always false; the other three come from the callback's own
            // call-when flags.
            IContentCallbackOptions cbopts = DocumentmessagesMessageFactory.createContentCallbackOptions(false,
                                                                              callback.callWhenCompletedByProcessing(),
                                                                              callback.callWhenReceivedByIndexing(),
                                                                              callback.callWhenPersistedByIndexing());
            
            ISession session = sessionFactory.createSession(cb, cbopts, priority);
            IDispatcher dispatcher = null;
            // With ignore_update_sequence true a SimpleDispatcher is used and the servant gets no
            // dispatcher; otherwise a SerializingDispatcher is used and registered on the servant.
            if (ignore_update_sequence) {
                dispatcher = new SimpleDispatcher(session, cbh);
            } else {
                dispatcher = new SerializingDispatcher(session, cbh);
                cb.setDispatcher(dispatcher);
            }
            return new ContentManager(session, collection, props, dispatcher);
        } catch (Exception e) {
            // Every Exception lands here, including the validation errors and ContentManager
            // constructor failures; the servant is deactivated so it does not outlive the failed
            // call.
            if (cbh != null) {
                try {
                    cbh.deactivate();
                } catch (Exception ignored) {
                    // keep the original failure
                }
            }
            throw new ContentManagerFactoryException(
                    this + " failed to new " + ContentManager.class
                    + " from collection " + collection + " and " + props
                    + ", got " + e, e);
        }
    } // create()

    public String toString() {
        return getClass().getName() + "[collections:"
                + getCollections() + "]";
    }
    
    private void setupCollectionsFromSystemOverview()
            throws ContentManagerFactoryException {
        try {
            String configServerURLSpec
                    = propertiesSupport.getRequiredProperty(CONFIGSERVERURL_PROPERTY, true);
            checkURL(CONFIGSERVERURL_PROPERTY, configServerURLSpec);
            URL configServerURL = new URL(configServerURLSpec);

            ISystemOverview systemOverview
                    = (ISystemOverview)
                    XmlRpcProxy.create(ISystemOverview.class,
                    configServerURL, true);

            // Each entry is cast to String and registered in list order.
            List collections = systemOverview.getCollections();
            for (Iterator itr = collections.iterator(); itr.hasNext();) {
                String col = (String)itr.next();
                FDebug.println(this + " registering collection '"
                        + col + "' from config server");
                registerCollection(col);
            }
        } catch (PropertyException ex) {
            throw new ContentManagerFactoryException(
                    "Could not access properies: " + ex, ex);
        } catch (FaxRpcRemoteException ex) {
            throw new ContentManagerFactoryException(
                    "XML-RPC failure: " + ex, ex);
        } catch (MalformedURLException ex) {
            throw new ContentManagerFactoryException(
                    "Configuration failure: " + ex, ex);
        } catch (XmlRpcURLException ex) {
            throw new ContentManagerFactoryException(
                    "Configuration failure: " + ex, ex);
        } catch (XmlRpcMappingException ex) {
            throw new ContentManagerFactoryException(
                    "Configuration failure: " + ex, ex);
        }
    }

    private void checkURL(String prop, String urlspec)
            throws MalformedURLException {
        // A null or blank spec is reported as malformed before any URL parsing.
        if (urlspec == null || urlspec.trim().length() == 0) {
            throw new MalformedURLException(this + " got null urlspec"
                    + (prop == null ? ""
                    : "for property " + prop));
        }
        // A spec ending in "/RPC2/" or "/rpc2" is rejected.
        if (!urlspec.endsWith(RPC2)) {
            throw new MalformedURLException(this + " tried to verify "
                    + (prop == null ? urlspec
                    : prop + "=" + urlspec)
                    + ", it must end with " + RPC2);
        }
    }
}
