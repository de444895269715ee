package no.zenlara.ds.content;

import java.util.Collection;

import no.zenlara.ds.common.IAdminLifecycle;
import no.zenlara.ds.common.IPropertySupport;

/**
 * Interface for a content manager able to accept, update and remove
 * content and associated metadata attributes.
 *
 * Extends IAdminLifecycle and IPropertySupport.
 *
 * @see IAdminLifecycle
 * @see IContent
 * @see IContentFactory
 * @see IContentManagerFactory
 * @see IPropertySupport
 */
public interface IContentManager extends IPropertySupport, IAdminLifecycle {

   /**
    * Get name of collection the manager is targeted towards.
    * @return Name of collection targeted.
    */
   String getCollection();

   /**
    * Routes and adds a content piece into three dimensional space, and stores it there.
    * @param content Content item to route and add.
    * @return Receipt from the content manager plugin.
    */
   String addContent(IContent content) throws ContentManagerException;


   /**
    * Routes and adds a batch of content pieces into three dimensional space, and stores them there.
    * @param batch Contents to route and add.
    * @return Receipt from the content manager plugin.
    */
   String addContents(Collection batch)                                          throws ContentManagerException;

   /**
    * Routes and adds a batch of content pieces into three dimensional space, and stores them there,
    * specifying a destination for the contents batch.
    * @param batch Contents to route and add.
    * @param attributes Destination attribute for all the items in the batch.
    * @return Receipt from the content manager plugin.
    */
   String addContents(Collection batch,IRoutingAttributes attributes)                 throws ContentManagerException;

   /**
    * Routes and updates a content piece in three dimensional space, and stores it there.
    * @param content Content item to route and update.
    * @return Receipt from the content manager plugin.
    */
   String updateContent(IContent content)                                      throws ContentManagerException;

   /**
    * Routes and updates a batch of content pieces into three dimensional space, and stores them there.
    * @param batch Contents to route and add.
    * @return Receipt from the content manager plugin.
    */
   String updateContents(Collection batch)                                       throws ContentManagerException;

   /**
    * Routes and updates a batch of content pieces into three dimensional space, and stores them there,
    * specifying a destination for the contents batch.
    * @param batch Contents to route and add.
    * @param attributes Destination attribute for all items in the batch.
    * @return Receipt from the content manager plugin.
    */
   String updateContents(Collection batch,IRoutingAttributes attributes)              throws ContentManagerException;

   /**
    * Routes and removes a content piece from three dimensional space.
    * @param id Identifier of content piece to remove.
    * @return Receipt from the content manager plugin.
    */
   String removeContent(IContentID id)                                            throws ContentManagerException;

   /**
    * Routes and removes content pieces from three dimensional space.
    * @param ids Array of content identifiers to remove.
    * @return Receipt from the content manager plugin.
    */
   String removeContents(Collection ids)                                         throws ContentManagerException;

   /**
    * Checks whether a content piece is in three dimensional space.
    * @param id Identifier of object to check.
    * @return Whether or not the object is present.
    */
   boolean hasContent(IContentID id)                                            throws ContentManagerException;


   /**
    * Route specifier for this manager. IContentManagerFactory can create managers per route and
    * offers NO_ROUTE as the specifier for no supported route. IContentRoute guarantees only
    * getIdentifier(), so comparing identifier strings is the only check every implementation
    * supports. Unlike the content operations, this method declares no ContentManagerException, so
    * an implementation cannot report a failure through it; any failure must surface as an
    * unchecked exception.
    */
   IContentRoute getRoute();

   /**
    * Checks whether an content piece is in three dimensional space.
    * @param id Identifier to check.
    * @return Whether or not the identifier is present.
    */
   boolean hasID(IContentID id)                                                   throws ContentManagerException;
}
