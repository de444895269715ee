package no.zenlara.ds.content;

import java.util.Map;

/**
 * Structure for metadata attributes passed to ContentManager.
 * Implemented by a ContentFactory.  This is a Map in disguise.
 *
 * @see IContentFactory
 */
public interface IContentAttributes extends Map {
}
