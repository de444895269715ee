package no.zenlara.ds.content;

/**
 * Interface for content route identifier from factory.
 *
 * @see IContentManagerFactory
 */
public interface IContentRoute {
   /**
    * The only data a route carries; NO_ROUTE answers "NO_ROUTE".
    */
   String getIdentifier();
}
