package no.zenlara.util;

/**
   Object version of primtive Java <code>byte</code>.
*/
public final class PrimitiveByteHolder extends PrimitiveNumberHolder 
    implements java.io.Externalizable {

    private byte byteWrap;
    /**
     * Mirrors byteWrap. Every assignment to byteWrap rebuilds it, so getObject and getByte agree.
     */
    private Byte byteObject;
    
    /**
       Returns <code>true</code>. {@link PrimitiveHolder} implementations
       should return <code>true</code> when their object is the primitive
       <code>byte</code> version and <code>false</code> otherwise.
    */
    public boolean isByte() {return true;}
    
    /**
       Returns the object as a {@link java.lang.Byte}.
    */
    public Object getObject() {
        return byteObject;
    }
    
    /**
       Return <code>byte.class</code>.
    */    
    public Class getType() {
        return Byte.TYPE;
    }
    
    /**
       Return the primitive <code>byte</code> held by this object.
    */
    public byte getByte() {
        return byteWrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveByteHolder() {
        this((byte)0);
    }

    public PrimitiveByteHolder(byte value) {
        byteWrap = value;
        byteObject  = new Byte(byteWrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(byte)} of the held byte.
    */
    public String toValueString() {
        return String.valueOf(byteWrap);
    }

    public String toString() {
        return "PrimitiveByteHolder[" 
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out) 
        throws java.io.IOException {
        out.writeByte(byteWrap);
    }

    /**
     * Reads the single byte that writeExternal writes, so the stored form is exactly one byte.
     */
    public void readExternal(java.io.ObjectInput in) 
        throws java.io.IOException, ClassNotFoundException {
        byteWrap = in.readByte();
        byteObject = new Byte(byteWrap);
    }
}
