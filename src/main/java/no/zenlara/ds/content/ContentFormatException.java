package no.zenlara.ds.content;

/** 
 * Base class for errors that originates from invalid content 
 * data or properties format.
 */
public class ContentFormatException 
        extends ContentException {

    public ContentFormatException(String msg) {
        this(msg, null);
    }

    /**
     * The cause must be an Exception; Errors cannot be attached through this constructor.
     */
    public ContentFormatException(String msg, Exception e) {
        super(msg, e);
    }

}
