package no.zenlara.ds.content.corba;

import java.util.Properties;

import no.zenlara.ds.content.AbstractContentFactory;
import no.zenlara.ds.content.Content;
import no.zenlara.ds.content.ContentFormatException;
import no.zenlara.ds.content.ContentID;
import no.zenlara.ds.content.IContent;
import no.zenlara.ds.content.IContentID;

/**
 * A content factory used to create items of the type given to a ContentManager.
 *
 * The factory creates IContent objects, so users of it won't need to worry
 * about the system data type used when interfacing the collection to which
 * the content has to be added. Further, the factory can create content item
 * IDs of the ID type used by the system.
 */
public final class ContentFactory extends AbstractContentFactory {
   public ContentFactory(final Properties properties) {
      super(properties);
   }

   /** {@inheritDoc}
    *  Not supported for the CORBA api.
    *
    * @see AbstractContentFactory#create(Object id)
    */
   public IContent create(final Object data) throws ContentFormatException {
      // The null id reaches ContentID as is; no identifier is generated for this API.
      return create(null,data);
   }

   /** {@inheritDoc}
    *
    * @see AbstractContentFactory#create(Object id, Object data)
    */
   public IContent create(final Object id,final Object data) throws ContentFormatException {
      // Each call wraps the id in a new ContentID, so two handles for the same id are distinct
      // objects.
      return new Content(getIDHandleInst(id),data);
   }

   /**{@inheritDoc}
    *
    * @see AbstractContentFactory#createEmpty(Object id)
    */
   public IContent createEmpty(final Object id) throws ContentFormatException {
      // Null data is what makes the item empty.
      return new Content(getIDHandleInst(id),null);
   }

   private ContentID getIDHandleInst(final Object id) {
      return new ContentID(id);
   }

   /** {@inheritDoc}
    *
    * @see AbstractContentFactory#getIDHandle(Object id)
    */
   public IContentID getIDHandle(final Object id) {
      return getIDHandleInst(id);
   }

   /** {@inheritDoc}
    *  Not supported for the CORBA api.
    *
    * @see AbstractContentFactory#create()
    */
   public IContent create() throws ContentFormatException {
      // Resolves to create(Object data) with null, so both the id and the data are null.
      return create(null);
   }
}
