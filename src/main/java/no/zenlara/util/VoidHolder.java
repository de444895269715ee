/*
 * Holder for the void type: it carries no value, reports void.class as its type, and writes and
 * reads nothing when externalized.
 */
package no.zenlara.util;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public class VoidHolder extends AbstractPrimitiveHolder {
    
    public Class getType() {
        return void.class;
    }
    
    public Object getObject() {
        return null;
    }
    
    public String toValueString() { return "void"; }
    public void writeExternal(ObjectOutput oo) {}
    public void readExternal(ObjectInput oi) {}
}
