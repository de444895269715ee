package no.zenlara.ds.content;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import no.zenlara.ds.common.AbstractAPIObject;

/**
 * Utility base class for implementing content manager factories that introspect properties.
 */
public abstract class AbstractContentManagerFactory
    extends AbstractAPIObject
    implements IContentManagerFactory 
{
    protected AbstractContentManagerFactory(Properties props) {
        super(props);
    }
    
    /**
     * Create a content manager factory from prepared properties.
     * @param resource the properties resource prefix to look for
     * @param props the set of default properties that will OVERRIDE values
     *        fetched from default storage or user-defined applications
     *        files. To change properties programatically, pass a 
     *        <code>Properties</code> set to this constructor and call
     *        its <code>setProperty</code> method.
     * @throws IOException if support for the properties source indicated could
     *         not be initialized
     */
    protected AbstractContentManagerFactory(String resource, Properties props) 
            throws IOException {
        super(resource, props);
    }

    /**
     * Create a content manager factory from prepared properties.
     * @param route the data single route that the content manager built 
     *          by this factory uses 
     * @param props the set of default properties that will OVERRIDE values
     *        fetched from default storage or user-defined applications
     *        files. To change properties programatically, pass a 
     *        <code>Properties</code> set to this constructor and call
     *        its <code>setProperty</code> method.
     */
    protected AbstractContentManagerFactory(IContentRoute route, Properties props) {
        // The routes map is already initialised when this body runs, so registering here works. A
        // null route leaves the factory with no routes and no default.
        super(props);
        if (route != null) {
            registerRoute(route);
        }
    }
    
    /**
     * Has a collection/route of given name?
     * @param collection the name of the collection to look for.  
     * @return <code>true</code> if a collection of that name is available for
     *         pointing a manager builder at.
     */
    public boolean hasCollection(String collection) {
        // Collection names are route identifiers. Each registered route counts as one collection.
        return routes.containsKey(collection);
    }

    /**
     * Get all collection/route names.
     * This implementation returns the identifiers of the registered routes.
     * @return set or collection names available in this (set up) instance. 
     */
    public Set getCollections() {
        // The live key set of the route map. Later registrations show through it, and removing a
        // name from it removes that route.
        return routes.keySet();
    }

    protected void registerCollection(String collection) {
        registerRoute(new ContentRoute(collection));
    }

    /**
     * Create a content manager against a collection by name.
     * @param collection the named collection that the manager is to be
     *          created against
     * @return the manager implemented
     * @throws ContentManagerFactoryException if no route by the specified
     *          name exists on the factory or on other errors sent up by the
     *          underlying API implementation
     */
    public IContentManager create(String collection) 
            throws ContentManagerFactoryException {
        // All convenience overloads end in the five-argument create, with strict checking,
        // NO_CALLBACK and priority 0.
        return create(collection, null, IContentManagerFactory.NO_CALLBACK, 0,
                true);
    }

    /**
     * Create a content manager against a collection by name.
     * @param collection the named collection that the manager is to be
     *          created against
     * @param props the set of properties that override the default 
     *          properties of this factory to tailor final properties to
     *          create the manager implementation of.
     * @return the manager implemented
     * @throws ContentManagerFactoryException if no route by the specified
     *          name exists on the factory or on other errors sent up by the
     *          underlying API implementation
     */
    public IContentManager create(String collection, Properties props) 
            throws ContentManagerFactoryException {
        return create(collection, props, IContentManagerFactory.NO_CALLBACK, 
                0, true);
    }

    /**
     * Create a content manager with the given callback and priority, using
     * strict callback checking.
     * @param collection the named collection that the manager is to be
     *          created against
     * @param props the added properties to the default properties to create
     *          the manager with
     * @param callback the callback that the new manager should use
     * @param priority the default priority to pass to the callback module
     * @return the manager implemented
     * @throws ContentManagerFactoryException if a named collection cannot be found, or on other
     *         errors caused by the underlying API implementation
     */
    public IContentManager create(String collection, Properties props,
            IContentCallback callback, int priority)
            throws ContentManagerFactoryException {
        return create(collection, props, callback, priority, true);
    }

    /**
     * Create a content manager.
     * @param collection the named collection that the manager is to be
     *          created against   
     * @param props the added properties to the default properties to create
     *          the manager with
     * @param callback the callback that the new manager should use for 
     *          contents submitted asynchronousely. If the underlying
     *          <code>IContent</code> implementation does not support 
     *          asynch operation mode, the implementation should simply
     *          cast <code>ContentCallbackException</code>s on errors 
     *          and use <code>IContentCallback.NO_ACTION</code> on
     *          successful addition/removal/update of contents.      
     * @param priority the default priority to pass to the callback module
     * @param strict if <code>true</code> and the callback instance
     *          does not implement the content callback interface 
     *          expected, this method throws an <code>IllegalArgumentException</code>
     *          otherwise it uses the default no-op callback.
     * @see IContentCallback
     * @throws ContentManagerFactoryException if a named collection cannot be found, or on other
     *         errors caused by the underlying API implementation  
     * @todo drop the callback? 
     */
    public abstract IContentManager create(
            String collection, Properties props, IContentCallback callback,
            int priority, boolean strict) 
            throws ContentManagerFactoryException;

    /**
     * Create a content manager against the default route.
     * @param props the additional properties to the default properties to create
     *          the manager with, or null if the default properties should be used
     * @throws ContentManagerFactoryException if no default route is set
     */    
    public IContentManager create(Properties props)
            throws ContentManagerFactoryException {
        // Without a default route this throws rather than picking some other registered route.
        if (hasDefaultRoute()) {
            return create(getDefaultRoute().getIdentifier(), props,
                    IContentManagerFactory.NO_CALLBACK, 0, true);
        }
        throw new ContentManagerFactoryException(this
                + " has no default route");
    }

    /**
     * Create a content manager against the default route with default
     * properties provided by the implementation.
     * @throws ContentManagerFactoryException if no default route is set
     */    
    public IContentManager create()
            throws ContentManagerFactoryException {
        if (hasDefaultRoute()) {
            return create(getDefaultRoute().getIdentifier(), null,
                    IContentManagerFactory.NO_CALLBACK, 0, true);
        }
        throw new ContentManagerFactoryException(this
                + " has no default route");
    }

    /**
     * The internal map of routes supported by the instance, keyed on unique
     * routing IDs.
     */
    private final Map routes = new HashMap();
    
    /**
     * The default route that one should use unless there are good reasons.
     */
    private IContentRoute defaultRoute;

    /**
     * Get all routes supported by the instance.
     * @return the <code>Iterator</code> returning routes supported by the
     *         instance as <code>IContentRoute</code>s, never <code>null</code>
     */
    public Iterator getRoutes() {
        // Live view over the map values. Iteration order is unspecified, and registering while
        // iterating may fail with ConcurrentModificationException.
        return routes.values().iterator();
    }

    /**
     * Get the default route to use on <code>create(Routable)</code>.
     * @return a route out of those from <code>getRoutes()</code>
     * @see #create(IContentRoute)
     */
    public IContentRoute getDefaultRoute() {
        return defaultRoute;
    }

    protected void setDefaultRoute(IContentRoute route) 
            throws UnknownRouteException {
        // Null is rejected with IllegalStateException. The route must already be registered and
        // equal to the stored instance.
        if (route == null) {
            throw new IllegalStateException(this + " cannot set null default "
                    + "route!");
        } else if (!supportsRoute(route)) {
            throw new UnknownRouteException(this + " tried to set unsupported "
                    + "route " + route + " as default route", route, this);
        }
        setDefaultRouteInternal(route);
    }
        
    private void setDefaultRouteInternal(IContentRoute route) {
        this.defaultRoute = route;
    }

    /** 
     * Is the route presented the instance's default route?
     */
    public boolean isDefaultRoute(IContentRoute route) {
        // Compared with route.equals, so for AbstractContentRoute routes an equal identifier is
        // enough.
        return hasDefaultRoute() && route != null 
                && route.equals(getDefaultRoute());
    }
    
    /**
     * Is the default route defined?
     * @return <code>true</code> if this instance has at least the bare minimum
     *          of a default route: the route itself.
     */
    protected boolean hasDefaultRoute() {
        return this.defaultRoute != null;
    }
    
    /**
     * Check if the instance supports a given route, looked up by its unique ID.
     * @param route the route to check for support of
     * @return <code>true</code> if the instance supports the route, 
     *          <code>false</code> otherwise 
     */
    public boolean supportsRoute(IContentRoute route) {
        if (route == null) {
            return false;
        }
        // Looked up by identifier, then compared with the stored instance's equals. The registered
        // route therefore decides what counts as a match.
        IContentRoute internal = getRouteByIdentifier(route.getIdentifier());
        if (internal != null) {
            return internal.equals(route);
        } else {
            return false;
        }
    }

    /**
     * Get all route IDs including the default route.
     */
    protected Set getRouteNames() {
        return routes.keySet();
    }

    /**
     * Get all route providers available in this instance.
     */
    protected Collection getRouteInstances() {
        return routes.values();
    }

    /**
     * Get a (provider) route object for the given route ID.
     */
    public IContentRoute getRouteByIdentifier(String name) {
        return (IContentRoute)routes.get(name);
    }
    
    /**
     * Register a new route.
     * If no defaultRoute is set, this new route will be the default
     * route unless it is null.
     */
    protected void registerRoute(IContentRoute route) {
        if (route == null) {
            throw new IllegalStateException(this + " cannot register null route!");
        }
        // A route with an existing identifier replaces the earlier one in the map.
        this.routes.put(route.getIdentifier(), route);
        // Only the first registration sets the default. Replacing that route later keeps the old
        // instance as default.
        if (!hasDefaultRoute()) {
            setDefaultRouteInternal(route);
        }
    }

    protected void deregisterRoute(IContentRoute route) {
        if (route == null) {
            throw new IllegalStateException(this + " cannot register null route!");
        }
        // The default route is left as it is, even when this removes its identifier. create() can
        // then still target a name that is no longer registered.
        this.routes.remove(route.getIdentifier());
    }

    /**
     * Create manager with default properties for the given route.
     * @throws ContentManagerFactoryException if the route thor is unknown
     *          by the factory, or on other errors caused by the undelying
     *          API instance
     * @see #create(IContentRoute, Properties)
     */
    public IContentManager create(IContentRoute route) 
            throws ContentManagerFactoryException {
        return create(route, null);
    }

    /**
     * Create a contentmanager with parametrized properties with the given 
     * route.
     * @throws ContentManagerFactoryException if the route thor is unknown
     *          by the factory, or on other errors caused by the undelying
     *          API instance
     */
    public IContentManager create(IContentRoute route, Properties props) 
            throws ContentManagerFactoryException {
        // route must be non-null. Only its identifier reaches the five-argument create.
        return create(route.getIdentifier(), 
                props, IContentManagerFactory.NO_CALLBACK, 0, true);
    }

}
