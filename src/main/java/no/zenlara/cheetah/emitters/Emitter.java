/*
 * Base for emitters that keeps an indent width in spaces, changed in steps of four.
 */
package no.zenlara.cheetah.emitters;

abstract class Emitter implements IEmitter {

    //~ Instance fields ========================
    
    private int i;
    private Util util = new Util();
 
    //~ Methods ================================
    
    protected void inc() {
        i += 4;
    }

    protected void dec() {
        i -= 4;
        // The width is clamped at zero so that an extra dec gives an empty indent instead of a
        // negative width.
        if (i < 0) {
            i = 0;
        }
    }

    protected String indent() {
        String result = "";

        for (int i = 0; i < this.i; i++) {
            result += " ";
        }
        return result;
    }
    protected Util util() {
        return util;
    }                        
  
}
