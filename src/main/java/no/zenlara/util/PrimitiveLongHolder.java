package no.zenlara.util;

/**
   Object version of primitive Java <code>long</code>.
*/
public final class PrimitiveLongHolder extends PrimitiveNumberHolder
    implements java.io.Externalizable {

    private long wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getLong agree.
     */
    private Long object;

    /**
       Returns <code>true</code>: the object is the primitive <code>long</code> version.
    */
    public boolean isLong() {return true;}

    /**
       Returns the object as a {@link java.lang.Long}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>long.class</code>.
    */
    public Class getType() {
        return Long.TYPE;
    }

    /**
       Return the primitive <code>long</code> held by this object.
    */
    public long getLong() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveLongHolder() {
        this((long) 0);
    }

    public PrimitiveLongHolder(long value) {
        wrap = value;
        object = Long.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(long)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveLongHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeLong(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readLong();
        object = Long.valueOf(wrap);
    }
}
