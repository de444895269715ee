package no.zenlara.ds.content;

import java.util.Map;

/**
 * Metadata/attributes (as key-value string pairs) used with contents.
 * @see no.zenlara.ds.content.IContentAttributes
 */
public final class ContentAttributes
    extends AbstractContentAttributes
{
    /**
     *  Construct a new instance from an existing map.
     *  @param map the existing map to initialize the new instance with.
     */
    public ContentAttributes(final Map map) {
        // Entries are copied, so later changes to the source map do not show here.
        super(map);
    }
    
    /**
     * Construct a new empty instance.
     */
    public ContentAttributes() {
        super();
    }
}
