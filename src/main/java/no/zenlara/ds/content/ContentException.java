package no.zenlara.ds.content;

import no.zenlara.ds.common.FastException;

/**
 * Superclass for exceptions in the Content framework.
 */
public abstract class ContentException 
        extends FastException {

    /**
     * Abstract, so only subclasses are thrown. The cause may be null.
     */
    public ContentException(String msg) {
        this(msg, null);
    }
    
    public ContentException(String msg, Throwable e) {
        super(msg, e);
    }

}
