/*
 * Wraps one value together with a declared Class, checked at construction so that a non-null value
 * is always an instance of that type.
 */
package no.zenlara.util;

public final class UniversalDataHolder extends AbstractDataHolder {
    
    private final Object object;
    private final Class type;

    public final Object getObject() {
        return object;
    }
    
    public Class getType() {
        return type;
    }    
    
    public final boolean isString() {
        return getType() == String.class;
    }
    
    public final boolean isPrimitive() {
        return getType().isPrimitive();
    }
    
    public final String getString() {
        // Returns the text "null" for a null value, not null.
        return String.valueOf(object);
    }
    
    public final Number getNumber() {
        // Throws ClassCastException for a non-Number value and returns null for null.
        return (Number) object;
    }

    public UniversalDataHolder(Object object) {
        // The type comes from the value itself, so a null object throws NullPointerException here.
        this(object,object.getClass());
    }
    
    public UniversalDataHolder(Object object,Class type) {
        this.object = object;
        // Null passes with any type; the same class loaded by two class loaders also fails
        // isInstance, which is why the message shows both loaders.
        if (!type.isInstance(object) && object != null) {
            throw new UniversalDataHolderException(this+" cannot set type of "+object+" to "+type+", classloaders: "+object.getClass().getClassLoader()+" and "+type.getClassLoader());
        }
        this.type = type;
    }
    
    public UniversalDataHolder() {
        this(null,Object.class);
     }
    
    public String toValueString() { return String.valueOf(object); }
    
    public String toString() { return "UniversalDataHolder["+toValueString()+":"+getType()+"]"; }
}
