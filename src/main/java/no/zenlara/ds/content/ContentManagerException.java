/*
 * Raised by content manager operations, with an optional cause that must be an Exception.
 */
package no.zenlara.ds.content;

/** 
 * Signals errors from content manager operations.
 */
public class ContentManagerException
        extends ContentException {

    public ContentManagerException(String msg) {
        this(msg, null);
    }
    
    public ContentManagerException(String msg, Exception e) {
        super(msg, e);
    }
}
