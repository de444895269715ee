package no.zenlara.util;

/**
   Object version of primitive Java <code>int</code>.
*/
public final class PrimitiveIntegerHolder extends PrimitiveNumberHolder
    implements java.io.Externalizable {

    private int wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getInt agree.
     */
    private Integer object;

    /**
       Returns <code>true</code>: the object is the primitive <code>int</code> version.
    */
    public boolean isInteger() {return true;}

    /**
       Returns the object as a {@link java.lang.Integer}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>int.class</code>.
    */
    public Class getType() {
        return Integer.TYPE;
    }

    /**
       Return the primitive <code>int</code> held by this object.
    */
    public int getInt() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveIntegerHolder() {
        this(0);
    }

    public PrimitiveIntegerHolder(int value) {
        wrap = value;
        object = Integer.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(int)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveIntegerHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeInt(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readInt();
        object = Integer.valueOf(wrap);
    }
}
