package no.zenlara.ds.content;

/**
 * Exception thrown if something goes wrong in a ContentSerializer.
 */
public class ContentSerializeException extends ContentException {

//==============================================================================
// CONSTRUCTORS
//==============================================================================

   public ContentSerializeException(String msg){
      // Null cause. The two-argument form accepts only Exception, not any Throwable.
      this(msg,null);
   }

   public ContentSerializeException(String msg, Exception cause){
      super(msg,cause);
   }

}
