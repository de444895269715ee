/*
 * Wraps any non-null object as a content ID. Equality and hashing defer to the wrapped object, and
 * the hash is computed once at construction.
 */
package no.zenlara.ds.content;

public class AbstractContentID implements IContentID {

    private final Object idObj;
    final int hashCode;

    protected AbstractContentID(Object idObj) {
        if (idObj == null) {
            throw new IllegalArgumentException(this + " cannot use null as an"
                    + " ID object");
        }
        this.idObj = idObj;
        // The hash is cached because idObj is final. For example, an inner hash of 1 gives 13 + 29
        // = 42.
        this.hashCode = 13 + (29 * idObj.hashCode());
    }

    /**
     * Return the ID in human readable form.
     */
    public String toString() {
        return String.valueOf(idObj);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any AbstractContentID subclass matches, so IDs of different subclasses that wrap equal
        // objects compare equal.
        if (object instanceof AbstractContentID) {
            AbstractContentID that = (AbstractContentID)object;
            return this.idObj.equals(that.idObj);
        }
        return false;
    }

    /**
     * Hash code as a dispersed hash of the internal object's hashcode.
     */
    public int hashCode() {
        return hashCode;
    }

}
