package no.zenlara.util;

/**
   Object version of primitive Java <code>short</code>.
*/
public final class PrimitiveShortHolder extends PrimitiveNumberHolder
    implements java.io.Externalizable {

    private short wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getShort agree.
     */
    private Short object;

    /**
       Returns <code>true</code>: the object is the primitive <code>short</code> version.
    */
    public boolean isShort() {return true;}

    /**
       Returns the object as a {@link java.lang.Short}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>short.class</code>.
    */
    public Class getType() {
        return Short.TYPE;
    }

    /**
       Return the primitive <code>short</code> held by this object.
    */
    public short getShort() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveShortHolder() {
        this((short) 0);
    }

    public PrimitiveShortHolder(short value) {
        wrap = value;
        object = Short.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(short)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveShortHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeShort(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readShort();
        object = Short.valueOf(wrap);
    }
}
