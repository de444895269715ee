package no.zenlara.ds.content;

/**
 * Interface for identifiers of items passed to a ContentManager.
 * Implemented by a ContentFactory.
 *
 * @see IContentFactory
 */
public interface IContentID {
}
