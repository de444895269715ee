/*
 * Reports a route a content manager factory does not support, carrying the rejected route and the
 * factory, whose getRoutes and supportsRoute show what it accepts.
 */
package no.zenlara.ds.content;

/**
 * Exception thrown if a route has not been configured for an IContentManagerFactory.
 *
 * @see IContentManagerFactory
 */
public class UnknownRouteException extends ContentManagerFactoryException {

   private final IContentRoute route;
   private final IContentManagerFactory factory;

//==============================================================================
// CONSTRUCTORS
//==============================================================================

   public UnknownRouteException(String msg,IContentRoute route,IContentManagerFactory factory) {
      // No cause is attached; only the message reaches the superclass.
      super(msg);
      this.route=route;
      this.factory=factory;
   }
   public IContentRoute getContentRoute(){
      return route;
   }
   public IContentManagerFactory getContentManagerFactory(){
      return factory;
   }
}
