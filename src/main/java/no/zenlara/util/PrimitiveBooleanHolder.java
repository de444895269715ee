package no.zenlara.util;

/**
   Object version of primitive Java <code>boolean</code>.
*/
public final class PrimitiveBooleanHolder extends PrimitiveDataHolder
    implements java.io.Externalizable {

    private boolean wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getBoolean agree.
     */
    private Boolean object;

    /**
       Returns <code>true</code>: the object is the primitive <code>boolean</code> version.
    */
    public boolean isBoolean() {return true;}

    /**
       Returns the object as a {@link java.lang.Boolean}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>boolean.class</code>.
    */
    public Class getType() {
        return Boolean.TYPE;
    }

    /**
       Return the primitive <code>boolean</code> held by this object.
    */
    public boolean getBoolean() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveBooleanHolder() {
        this(false);
    }

    public PrimitiveBooleanHolder(boolean value) {
        wrap = value;
        object = Boolean.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(boolean)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveBooleanHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeBoolean(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readBoolean();
        object = Boolean.valueOf(wrap);
    }
}
