/*
 * Writes Enums.cs: the constructor opens the file and the namespace, each visit(IEnum) call
 * appends one C# enum, and finished closes the namespace and the stream, so it must be the last
 * call. The entity, attribute, collection and node callbacks write nothing.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;
import java.util.Enumeration;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

/**
 * Emits the C# enum definitions (Enums.cs).
 */ 
class DotNetEnumEmitter extends SingleStreamEmitter implements IEmitter {
    private DotNetHelper  dotnetHelper = new DotNetHelper();
    private String        name;       // namespace of the generated code
    private String        className;

    DotNetEnumEmitter(File gendir, 
               String name) {
        super(gendir); 
        this.name = name;
        open("Enums.cs");
        out().println(dotnetHelper.genFileHeader(name + "Enums"));
        out().println(indent() + "namespace " + name + " {\n\n");
    }
    
    public void start(IEntity entity) {
    }
    
    public void end(IEntity entity) {
    }

    public void visit(IEnum eenum) {
        inc();
        // The enum's C# name comes from dotnetHelper.genClassName, and its body sits one level
        // deeper than the declaration.
        out().println(indent() + "public enum " + dotnetHelper.genClassName(eenum.getName()));
        out().println(indent() + "{");
        inc();
        Enumeration enums = eenum.getEnums();
        // Each literal goes on its own line with a comma after all but the last: literals a and b
        // give "a, " and then "b".
        while(enums.hasMoreElements()) {
            out().print(indent() + enums.nextElement());
            if (enums.hasMoreElements()) {
                out().print(", ");
            }
            out().print("\n");
        }
        dec();
        out().println(indent() + "};\n");
        dec();
    }
    
    public void visit(IAttribute attribute) {
    }
    
    public void visit(ICollection collection) {
    }
    
    public void visit(INode node) {
    }
    
    public void finished() {
        inc();
        dec();
        out().println("};");
        close();
    }
}
