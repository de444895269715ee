/*
 * Writes one Java source file per visited enum and ignores every other callback. Each visit opens
 * <enum name>.java as the second stream, lets a JavaEnumWriter fill it during construction, and
 * closes it before returning, so no file stays open between visits. The first stream is never
 * opened.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaEnumEmitter extends DualStreamEmitter {
    //~ Instance fields ========================================================
    private String packageName;

    //~ Constructors ===========================================================
    
    JavaEnumEmitter(File dir, String packageName) {
        super(dir);
        this.packageName = packageName;
    }
    
    //~ Methods ================================================================
    
    public void start(final IEntity entity) {
    }
    
    public void end(final IEntity entity) {   
    }
    
    // writes one Java class per enum
    public void visit(final IEnum ie) {
        
        openSecond(ie.getName()+".java");
        // The writer is created only for its side effect, since its constructor writes the whole
        // class.
        new JavaEnumWriter(second(), ie.getName(), ie.getEnums(), packageName);
        closeSecond();
    }
    
    public void visit(final IAttribute attribute) {
    }
    
    public void visit(final ICollection collection) {
    }
    
    public void visit(final INode node) {
    }    

    public void finished() {}

}
