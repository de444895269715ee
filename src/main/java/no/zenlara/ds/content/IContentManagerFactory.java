package no.zenlara.ds.content;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import no.zenlara.ds.common.IAdminLifecycle;
import no.zenlara.ds.common.IPropertySupport;

/**
 * Interface for a factory which can create IContentManager instances.
 *
 * Extends IAdminLifecycle and IPropertySupport.
 *
 * @see IAdminLifecycle
 * @see IContentManager
 * @see IPropertySupport
 */

public interface IContentManagerFactory extends IPropertySupport, IAdminLifecycle {
   /**
    * Perform no operation as response to completedByProcessingEngine(),
    * receivedByIndexingEngine() and persistedByIndexingEngine().
    */
   IContentCallback NO_CALLBACK=new IContentCallback() {
      // Every callWhen... flag here returns false, so a manager that honours the flags never
      // invokes the matching method. The empty bodies below run only for callers that ignore the
      // flags.
      public boolean callWhenCompletedByProcessing() {
         return false;
      }
      public void completedByProcessingEngine(String batchid,boolean b,String msg,List erronous) {
      }
      public boolean callWhenReceivedByIndexing() {
         return false;
      }
      public void receivedByIndexingEngine(String batchid) {
      }
      public boolean callWhenPersistedByIndexing() {
         return false;
      }
      public void persistedByIndexingEngine(String batchid,boolean b,String msg,List erronous) {
      }
   };

   /**
    * Content manager route specifier identifier for no supported route.
    */
   IContentRoute NO_ROUTE=new IContentRoute() {
      // This is a single shared instance, so it can be compared with ==. A ContentRoute built with
      // the identifier "NO_ROUTE" has the same identifier but is a different object.
      public String getIdentifier() {
         return "NO_ROUTE";
      }
   };

   /**
    * Creates a content manager with the specified collection and default properties.
    * @param collection Collection to use for the content manager.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create(String collection)                                                 throws ContentManagerFactoryException;

   /**
    * Creates a content manager with the specified collection and properties.
    * @param collection Collection to use for the content manager.
    * @param properties Properties to use in initializing the instance.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create(String collection,Properties properties)                           throws ContentManagerFactoryException;

   /**
    * Creates a content manager with the specified collection, callback handler and properties.
    *
    * @param collection Collection to use for the content manager.
    * @param properties Properties to use with the new content manager.
    * @param callback Callback handler to use for the new content manager.
    * @param loadFactor Desired load factor for the new content manager.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create(String collection,Properties properties,IContentCallback callback,int loadFactor)            throws ContentManagerFactoryException;

   /**
    * Creates a content manager with the specified collection, callback handler and properties.
    *
    * @param collection Collection to use for the content manager.
    * @param properties Properties to use with the new content manager.
    * @param callback Callback handler to use for the new content manager.
    * @param loadFactor Desired load factor for the new content manager.
    * @param disp Boolean dispatcher enabler.
    * @return Created IContentManager
    * @exception ContentManagerFactoryException If the content manager could not be created.
   */
   IContentManager create(String collection,Properties properties,IContentCallback callback,int loadFactor,boolean disp)  throws ContentManagerFactoryException;

   /**
    * Test for whether the factory supports a particular collection.
    * @param collection Collection to test for support.
    * @return True if collection is supported, false otherwise.
    */
   boolean hasCollection(String collection);

   /**
    * Gets a list of the collections the manager supports.
    * @return List of collections as a <code>Set</code> of <code>String</code> values.
    */
   Set getCollections();

   /**
    * Creates a content manager with the default collection and properties.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create()                                                               throws ContentManagerFactoryException;

   /**
    * Creates a content manager with the default collection and the specified properties.
    * @param properties Properties to use with the new content manager.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create(Properties properties)                                               throws ContentManagerFactoryException;

   /**
    * Creates a content manager for the specified route.
    * @param route Route to use for the content manager.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create(final IContentRoute route)                                               throws ContentManagerFactoryException;

   /**
    * Creates a content manager for the specified route and properties.
    * @param route Route to use for the content manager.
    * @param properties Properties to use with the new content manager.
    * @return Created IContentManager.
    * @exception ContentManagerFactoryException If the content manager could not be created.
    */
   IContentManager create(final IContentRoute route,Properties properties)                                               throws ContentManagerFactoryException;

   /**
    * Raw Iterator, so the element type is not checked; callers cast each element themselves.
    */
   Iterator getRoutes();

   IContentRoute getDefaultRoute();

   /**
    * Matches against IContentRoute.getIdentifier(). The result for an unknown identifier is left
    * to the implementation, so check supportsRoute before creating a manager from it.
    */
   IContentRoute getRouteByIdentifier(String identifier);

   /**
    * An unsupported route is what UnknownRouteException reports; that exception carries both the
    * route and the factory that rejected it.
    */
   boolean supportsRoute(final IContentRoute route);
   boolean isDefaultRoute(final IContentRoute route);
}
