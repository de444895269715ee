/*
 * Reports a collection name unknown to a content manager factory, carrying the rejected name and
 * the factory, whose getCollections can list what it supports.
 */
package no.zenlara.ds.content;

/**
 * Exception thrown if a collection has not been configured for an IContentManagerFactory.
 *
 */
public class UnknownCollectionException extends ContentManagerFactoryException {

   private final String collection;
   private final IContentManagerFactory factory;

//==============================================================================
// CONSTRUCTORS
//==============================================================================

   public UnknownCollectionException(String msg,String collection,IContentManagerFactory factory) {
      // No cause is attached; only the message reaches the superclass.
      super(msg);
      this.collection=collection;
      this.factory=factory;
   }
   public String getCollection(){
      return collection;
   }
   public IContentManagerFactory getContentManagerFactory(){
      return factory;
   }
}
