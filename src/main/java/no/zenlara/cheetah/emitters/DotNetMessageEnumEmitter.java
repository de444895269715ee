/*
 * Builds MsgDefs.cs, a C# enum with one member per entity in the given namespace. The constructor
 * opens the file and writes everything up to the opening enum brace. start appends one member per
 * entity, and finished closes the enum, the namespace and the file, so finished must be the last
 * call.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class DotNetMessageEnumEmitter extends SingleStreamEmitter implements IEmitter {
    
    //~ Instance fields ========================================================

    private DotNetHelper dotnetHelper;
    private boolean start;
    private String name;
    private String typeDefs;
    
    //~ Constructors ===========================================================

    DotNetMessageEnumEmitter(File dir, String name) {
        super(dir);
        this.name = name;
        typeDefs = new String();
        dotnetHelper = new DotNetHelper();
        open("MsgDefs.cs");        
        //gen file header
        out().println(dotnetHelper.genFileHeader(name));
        out().println("namespace " + name + " {");
        inc();
        out().println(indent() + "public enum MsgDefs {\n");
        inc();
        start = true;
    }

    //~ Methods ================================================================

    public void start(IEntity entity) {
        // start is true only until the first entity arrives; each later entity first ends the
        // previous member with a comma. With two entities, the first member is followed by a comma
        // and the second has none.
        if (start) {
            start = false;
        } else {
            out().println(",");
        }
        out().print(indent() + dotnetHelper.mapMessageEnum(entity.getName()));
    }

    public void finished() {
        dec();
        out().println("\n" + indent() +"};\n");
        dec();
        out().println("\n");
        out().println(typeDefs);
        out().println(
                      "\n};\n");
        close();
    }

    //~ Unused methods ========================
    public void end(IEntity entity) {}
    public void visit(IEnum ie) {}
    public void visit(IAttribute attribute) {}
    public void visit(ICollection collection) {}
    public void visit(INode node) {}
  
}
