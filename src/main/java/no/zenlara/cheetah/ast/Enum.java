/*
 * Named enumeration type holding its values in a Vector, stored as passed rather than copied.
 * emitt hands the whole enum to the emitter's visit in a single call.
 */
package no.zenlara.cheetah.ast;

import java.util.Enumeration;
import java.util.Vector;

import no.zenlara.cheetah.emitters.IEmitter;

class Enum extends Type implements IEnum {

    static final long serialVerionUID = 1L;

    private void setEnums(Vector enums) {
        this.enums = enums;
    }
    
    Enum(String name, Vector enums) {
        super(name);

        setEnums(enums);
    }

    public Enumeration getEnums() {
        return enums.elements();
    }

    public void emitt(IEmitter emitter) {
        emitter.visit(this);
    }

    /**
     * For values a and b this yields "enum E\n{\n    a, \n    b\n};\n"; a comma follows every
     * value except the last.
     */
    public String toString() {
        String result = "enum " + getName() + "\n{\n";

        Enumeration enumEnum = getEnums();
        while (enumEnum.hasMoreElements()) {
            result = result + "    " + enumEnum.nextElement();
            if (enumEnum.hasMoreElements()) {
                result += ", ";
            }
            result += "\n";
        }
        result += "};\n";

        return result;
    }
    
    //-------------------------------------------------------------------------
    // 'PRIVATE'
    //-------------------------------------------------------------------------

    private Vector enums;
    
}
