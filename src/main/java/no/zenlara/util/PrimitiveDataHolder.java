package no.zenlara.util;

/**
   Holds one primitive Java value. Subclasses override the getters that
   their type answers; the others throw {@link DataHolderRuntimeException}.
*/
public abstract class PrimitiveDataHolder extends AbstractPrimitiveHolder {

    /**
       Return the primitive <code>boolean</code> held by this object.
    */
    public boolean getBoolean() {
        throw new DataHolderRuntimeException(this + " does not wrap boolean");
    }

    /**
       Return the primitive <code>char</code> held by this object.
    */
    public char getChar() {
        throw new DataHolderRuntimeException(this + " does not wrap char");
    }
}
