package no.zenlara.util;

/**
   Holds one primitive Java number. Each getter converts the held value
   the way the matching {@link java.lang.Number} method does.
*/
public abstract class PrimitiveNumberHolder extends PrimitiveDataHolder {

    private Number number() {
        return (Number) getObject();
    }

    public byte getByte() {return number().byteValue();}

    public short getShort() {return number().shortValue();}

    public int getInt() {return number().intValue();}

    public long getLong() {return number().longValue();}

    public float getFloat() {return number().floatValue();}

    public double getDouble() {return number().doubleValue();}
}
