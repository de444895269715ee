package no.zenlara.util;

/**
   Object version of primitive Java <code>float</code>.
*/
public final class PrimitiveFloatHolder extends PrimitiveNumberHolder
    implements java.io.Externalizable {

    private float wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getFloat agree.
     */
    private Float object;

    /**
       Returns <code>true</code>: the object is the primitive <code>float</code> version.
    */
    public boolean isFloat() {return true;}

    /**
       Returns the object as a {@link java.lang.Float}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>float.class</code>.
    */
    public Class getType() {
        return Float.TYPE;
    }

    /**
       Return the primitive <code>float</code> held by this object.
    */
    public float getFloat() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveFloatHolder() {
        this((float) 0);
    }

    public PrimitiveFloatHolder(float value) {
        wrap = value;
        object = Float.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(float)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveFloatHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeFloat(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readFloat();
        object = Float.valueOf(wrap);
    }
}
