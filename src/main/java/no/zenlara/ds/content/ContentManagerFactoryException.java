/*
 * Signals a failure in obtaining or using a content manager factory;
 * ContentManagerFactory.newInstance rethrows factory lookup failures as this type, keeping message
 * and cause.
 */
package no.zenlara.ds.content;

/**
 * Exception thrown if something fails in a ContentManagerFactory.
 */
public class ContentManagerFactoryException extends ContentException {

//==============================================================================
// CONSTRUCTORS
//==============================================================================

   public ContentManagerFactoryException(String msg){
      this(msg,null);
   }

   public ContentManagerFactoryException(String msg, Throwable e){
      super(msg,e);
   }

}
