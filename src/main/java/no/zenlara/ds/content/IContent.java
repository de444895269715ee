package no.zenlara.ds.content;

/**
 * Interface for a content object passed to a ContentManager.
 * Implemented by a ContentFactory.
 *
 * @see IContentFactory
 */

public interface IContent {
   /**
    * Gets the content ID for this item.
    * @return The ID, represented as an IContentID.
    * @see IContentID
    */
   IContentID getID();

   /**
    * Gets the attributes for this item.
    * @return The attributes, represented as an IContentAttributes.
    * @see IContentAttributes
    */
   IContentAttributes getAttributes();

   /**
    * Gets any routing attributes for this item.
    * @return The routing attributes, represented as an IRoutingAttributes.
    * @see IRoutingAttributes
    */
   IRoutingAttributes getRoutingAttributes();

   /**
    * Checks whether a routing attribute is set for this item.
    * @param key Key to check for.
    * @return Whether this is a key in the content's routing attributes or not.
    */
   boolean hasRoutingAttribute(String key);

   /**
    * Sets a routing attribute for this item.
    * @param key Key for new key-value pair.
    * @param value Value for new key-value pair.
    */
   void setRoutingAttribute(String key, String value);

   /**
    * Gets a routing attribute for this item.
    * @param key Key to fetch value for.
    * @return The routing attribute value for the given key or null if not set. 
    */
   String getRoutingAttribute(String key);

   /**
    * Removes a routing attribute from this item.
    * @param key Key to remove.
    * @return The routing attribute value that was removed or null if not set.
    */
   String removeRoutingAttribute(String key);

   /**
    * Gets the content for this item.
    * @return Content data for this item, represented as a representation specific for a content manager. 
    */
   Object getData();
}
