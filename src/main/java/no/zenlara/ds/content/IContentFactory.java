package no.zenlara.ds.content;

import no.zenlara.ds.common.IAdminLifecycle;
import no.zenlara.ds.common.IPropertySupport;

/**
 * Interface for a content factory used to create content items.
 * 
 * @see IContent
 * @see IContentAttributes
 * @see IContentCallback
 * @see IContentID
 */
public interface IContentFactory extends IPropertySupport, IAdminLifecycle {
   /**
    * Creates a content item, represented by an IContent.
    * @param id Unique identifier (i.e., the item's URI).
    * @param data The item, e.g. a byte array or a File object.
    * @return Created content object.
    * @see IContent
    */
   IContent create(Object id,Object data) throws ContentFormatException;

   /**
    * Creates an empty content item (i.e., without data), represented by an IContent.
    * @param id Unique identifier (i.e., the item's URI).
    * @return Created content object.
    * @see IContent
    */
   IContent createEmpty(Object id) throws ContentFormatException;

   /**
    * Get a handle <i>pointing</i> to the item with the specified id.
    * Useful when removing an item since an IContent is not required.
    * @param id Unique identifier (i.e., the item's URI).
    * @return Handle to identifier.
    * @see IContentID
    */
   IContentID getIDHandle(Object id);

   /**
    * Creates a new empty content item with a generated unique identifier.
    * @return Created content object.
    * @see IContent
    */
   IContent create() throws ContentFormatException;

   /**
    * Creates a new content item, and automatically generates a new unique ID for it.
    * @param data The item, e.g. a byte array or a File object.
    * @return Created content object.
    * @see IContent
    */
   IContent create(Object data) throws ContentFormatException;
}
