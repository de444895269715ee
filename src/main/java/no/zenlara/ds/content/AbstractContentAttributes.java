/*
 * Base for content attribute maps: a raw HashMap that is also an IContentAttributes, either empty
 * or copied from a given map.
 */
package no.zenlara.ds.content;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractContentAttributes
    extends HashMap
    implements IContentAttributes
{
    protected AbstractContentAttributes(final Map map) {
        super(map);
    }
    
    protected AbstractContentAttributes() {
        super();
    }
}
