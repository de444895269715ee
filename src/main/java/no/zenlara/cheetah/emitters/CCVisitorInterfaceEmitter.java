/*
 * Writes ivisitor.h, the abstract C++ visitor class that includes messages.h and declares, as pure
 * virtual, collection_start and a visit and exit pair for each entity passed to start. The
 * constructor opens the file and writes the class opening, start appends declarations, and
 * finished closes the class, the namespace and the include guard before closing the stream.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

/**
 * Emits the C++ visitor interface (ivisitor.h).
 */ 
class CCVisitorInterfaceEmitter extends SingleStreamEmitter implements IEmitter  {
    private CCHelper  ccHelper;
    private String    includes;
    private String    method;
    private String    allMethods;
    private String    templateCons;
    private String    name;       // namespace of the generated code
    
    CCVisitorInterfaceEmitter(File gendir,
                              String name) {
        super(gendir);
        this.name = name;
        this.ccHelper     = new CCHelper();
        this.includes     = new String();
        
        open("ivisitor.h".toLowerCase()); 
        // The guard name is the namespace plus "_ivisitor", repeated for the footer in finished.
        out().println(ccHelper.genHFileHeader(name + "_ivisitor"));
        out().println("#include \"messages.h\"\n\n");
        out().println("namespace " + name + " {\n");

        inc();
        out().println(indent() + "/** @interface */");
        out().println(indent() + "class ivisitor");
        out().println(indent() + "{");
        out().println(indent() + "public:");

        inc();
        out().println(indent() + "virtual ~ivisitor() { }\n");
        out().println(indent() + "virtual void collection_start(const std::string& name) = 0;");
    }

    public void start(IEntity entity) {
        // declare
        out().println(indent() + "virtual void visit(i" + entity.getName().toLowerCase() + "& entity) = 0;");
        out().println(indent() + "virtual void exit (i" + entity.getName().toLowerCase() + "& entity) = 0;");
    }

    public void end(IEntity entity) {
    }

    public void visit(IAttribute attribute) {
    }

    public void visit(ICollection collection) {
    }

    public void visit(IEnum eenum) {
    }

    public void visit(INode node) {
    }
    
    public void finished() {
        // The two dec calls match the two inc calls in the constructor, putting the class's
        // closing brace at namespace level.
        dec();
        out().println(indent() + "};\n");
        dec();
        out().println("};\n");
        out().println(ccHelper.genHFileFooter(name + "_ivisitor"));
        close();
    }
}
