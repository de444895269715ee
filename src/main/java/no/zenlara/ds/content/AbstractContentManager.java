package no.zenlara.ds.content;

import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import no.zenlara.ds.common.AbstractAPIObject;

/**
 * An abstract base class for content manager implementations.
 * Undemanding implementations may introspect a properties instance and hold 
 * basic properties and lifecycle for content managers, extending from this 
 * class.
 * @see PropertiesSupport
 * @see AbstractAPIObject
 */
public abstract class AbstractContentManager
    extends AbstractAPIObject
    implements IContentManager
{
    /** 
     * The collection (by name) that the instance writes to.
     */
    protected String collection;
    
    /**
     * Create a content manager against an ad hoc collection.
     * @param collection the name of the matching collection
     * @param defaultProps default properties that will override values 
     *        fetched from the resource files 
     */
    protected AbstractContentManager(String collection, Properties defaultProps) {
        // collection is not checked here. hashCode and equals dereference it, so a manager
        // compared or hashed needs a non-null name.
        super(defaultProps);
        this.collection = collection;
    }

    /**
     * Returns the collection this manager is connected to.
     * @return a string identifying a route, collection or similar.
     */
    public String getCollection() {
        return collection;
    }
    
    protected AbstractContentManager(IContentRoute route,
            Properties defaultProps) {
        super(defaultProps);
        // route must be non-null. Only its identifier is kept, and getRoute() rebuilds a
        // ContentRoute from it.
        this.collection = route.getIdentifier();
    }

    /**
     * Returns a route built from the collection name.
     * @return a new route for the collection of this manager
     */
    public IContentRoute getRoute() {
        // A new instance on every call, so callers comparing routes need equals, not ==.
        return new ContentRoute(collection);
    }

    /**
     * This implementation delegates to {@link #hasContent(IContentID)}. 
     * @param id the ID to check for existence
     * @return <code>true</code> if the ID exists, <code>false</code> otherwise
     * @throws ContentManagerException on error
     * @see #hasContent(IContentID) 
     */
    public boolean hasID(IContentID id) 
            throws ContentManagerException {
        return hasContent(id);
    }

    /**
     * This implementation delegates to {@link #addContents(java.util.Collection)}.
     * @param content the content to add
     * @return {@inheritDoc}
     * @throws ContentManagerException on error
     * @see #addContents(java.util.Collection) 
     */
    public String addContent(IContent content) 
            throws ContentManagerException {
        // Single items are wrapped in an immutable singleton list, so addContents and its siblings
        // must not modify the collection they receive.
        return addContents(
                Collections.singletonList(content));
    }

    /**
     * This implementation delegates to
     * {@link #removeContents(java.util.Collection)}.
     * @param content the content to remove
     * @return {@inheritDoc}
     * @throws ContentManagerException on errors
     * @see #removeContents(java.util.Collection)
     */
    public String removeContent(IContent content) 
            throws ContentManagerException {
        return removeContents(Collections.singletonList(content.getID()));
    }

    /**
     * This implementation delegates to
     * {@link #removeContents(java.util.Collection)}.
     * @param id the ID of the content item to remove.
     * @return {@inheritDoc}
     * @throws ContentManagerException on errors
     * @see #removeContents(java.util.Collection)
     */
    public String removeContent(IContentID id)
        throws ContentManagerException {
        // removeContents takes IContentIDs, as both removeContent methods hand it.
        return removeContents(Collections.singletonList(id));
    }

    /**
     * This implementation delegates to
     * {@link #updateContents(java.util.Collection)}.
     * @param document the document to update
     * @return {@inheritDoc}
     * @throws ContentManagerException on errors
     * @see #updateContents(java.util.Collection)
     */
    public String updateContent(IContent document) 
            throws ContentManagerException {
        return updateContents(Collections.singletonList(document));
    }

    /**
     * This implementation delegates to
     * {@link #addContents(java.util.Collection)}, ignoring the routing 
     * attributes argument. If the receiving content managers support routing 
     * attributes, they're responsible to override this method to act upon them.
     * @param contents the contents to add
     * @return {@inheritDoc}
     * @throws ContentManagerException on errors
     * @see #addContents(java.util.Collection)
     */
    public String addContents(Collection contents, IRoutingAttributes metadata) 
            throws ContentManagerException {
        // The routing attributes are dropped. A subclass that honours them must override this
        // overload.
        return addContents(contents);
    }

    /**
     * This implementation delegates to
     * {@link #updateContents(java.util.Collection)}, ignoring the routing 
     * attributes argument. If the receiving content managers support routing 
     * attributes, they're responsible to override this method to act upon them.
     * @param contents the contents to add
     * @return {@inheritDoc}
     * @throws ContentManagerException on errors
     * @see #updateContents(java.util.Collection)
     */
    public String updateContents(Collection contents, IRoutingAttributes metadata) 
            throws ContentManagerException {
        // Same as above: metadata is ignored unless a subclass overrides this.
        return updateContents(contents);
    }
    
    public abstract String addContents(Collection contents) 
            throws ContentManagerException;

    public abstract String removeContents(Collection contents) 
            throws ContentManagerException;

    public abstract boolean hasContent(IContentID id) 
            throws ContentManagerException;
        
    // ---------------------------------------------------------------------

    /**
     * Returns a description of this ContentManager object.
     * @return a description of this content manager.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName())
            .append("[->").append(collection).append("]");
        return sb.toString();
    }

    // ---------------------------------------------------------------------

    public int hashCode() {
        // Example: a collection name hashing to 1 gives 19 + 31 = 50.
        int result = 19;
        result += 31 * collection.hashCode();
        return result;
    }

    /**
     * Equal only for the same runtime class and equal collection names; properties are not
     * compared.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj.getClass().equals(getClass())) {
            AbstractContentManager other = (AbstractContentManager)obj;
            return other.collection.equals(this.collection);
        } else {
            return false;
        }
    }
}
