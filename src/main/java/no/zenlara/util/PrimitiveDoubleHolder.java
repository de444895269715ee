package no.zenlara.util;

/**
   Object version of primitive Java <code>double</code>.
*/
public final class PrimitiveDoubleHolder extends PrimitiveNumberHolder
    implements java.io.Externalizable {

    private double wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getDouble agree.
     */
    private Double object;

    /**
       Returns <code>true</code>: the object is the primitive <code>double</code> version.
    */
    public boolean isDouble() {return true;}

    /**
       Returns the object as a {@link java.lang.Double}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>double.class</code>.
    */
    public Class getType() {
        return Double.TYPE;
    }

    /**
       Return the primitive <code>double</code> held by this object.
    */
    public double getDouble() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveDoubleHolder() {
        this((double) 0);
    }

    public PrimitiveDoubleHolder(double value) {
        wrap = value;
        object = Double.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(double)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveDoubleHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeDouble(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readDouble();
        object = Double.valueOf(wrap);
    }
}
