/*
 * Marks a content manager operation that failed by timing out; AbstractDispatcher raises it when a
 * service-unavailable detail contains the text timed out.
 */
package no.zenlara.ds.content;

/**
 * Exception thrown if a ContentManager operation timed out.
 */
public class TimeoutException extends ContentManagerException {

//==============================================================================
// CONSTRUCTORS
//==============================================================================

   public TimeoutException(String msg){
      this(msg,null);
   }

   public TimeoutException(String msg, Exception cause){
      super(msg,cause);
   }

}
