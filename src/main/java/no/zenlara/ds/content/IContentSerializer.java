package no.zenlara.ds.content;

/**
 * Interface of content serializer.
 */

public interface IContentSerializer {

   /**
    * Convert the received object in data into an alternate form.
    * @param data A single batch object, represented by single Object.
    * @return The serialized form of the batch.
    * @exception ContentSerializeException Exception thrown if something fails.
    */
   Object serialize(Object data) throws ContentSerializeException;
}
