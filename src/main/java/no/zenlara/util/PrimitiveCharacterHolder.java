package no.zenlara.util;

/**
   Object version of primitive Java <code>char</code>.
*/
public final class PrimitiveCharacterHolder extends PrimitiveDataHolder
    implements java.io.Externalizable {

    private char wrap;
    /**
     * Mirrors wrap. Every assignment to wrap rebuilds it, so getObject and getChar agree.
     */
    private Character object;

    /**
       Returns <code>true</code>: the object is the primitive <code>char</code> version.
    */
    public boolean isCharacter() {return true;}

    /**
       Returns the object as a {@link java.lang.Character}.
    */
    public Object getObject() {
        return object;
    }

    /**
       Return <code>char.class</code>.
    */
    public Class getType() {
        return Character.TYPE;
    }

    /**
       Return the primitive <code>char</code> held by this object.
    */
    public char getChar() {
        return wrap;
    }

    /**
     * Externalizable needs a public no-argument constructor. readExternal then replaces the value.
     */
    public PrimitiveCharacterHolder() {
        this((char) 0);
    }

    public PrimitiveCharacterHolder(char value) {
        wrap = value;
        object = Character.valueOf(wrap);
    }

    /** Returns
        {@link java.lang.String#valueOf(char)} of the held value.
    */
    public String toValueString() {
        return String.valueOf(wrap);
    }

    public String toString() {
        return "PrimitiveCharacterHolder["
                                + toValueString() + ":" + getType() + "]";
    }

    public void writeExternal(java.io.ObjectOutput out)
        throws java.io.IOException {
        out.writeChar(wrap);
    }

    public void readExternal(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException {
        wrap = in.readChar();
        object = Character.valueOf(wrap);
    }
}
