package no.zenlara.ds.content;

/**
 * Content ID implementation.
 * This implementation stores any named ID (any ID will do, as long as you can 
 * distinguish ID's uniquely with the <code>Object.equals()</code> or identically
 * with <code>==</code>) in the <code>idObj</code> member, and uses this object's
 * <code>equals()</code> for comparison as well as the object's <code>hashCode()</code>
 * for hash codes.
 */
public final class ContentID 
        extends AbstractContentID {
    
    private static long contentCounter = 0;

    public ContentID(Object id) {
        super(id);
    }

    /**
     * Default constructor will automatically generate an ID string
     * from a static serial number counter.
     */
    public ContentID() {
        // The counter starts at 0 and increments on every call. The first generated ID is
        // "ContentID-serialno:0", which equals a ContentID built from that same string.
        super("ContentID-serialno:" + nextSerial());
    }

    private static synchronized long nextSerial() {
        return contentCounter++;
    }

}
