/*
 * Writes visitoradapter.h, declaring visitor_adapter as a subclass of ivisitor whose
 * collection_start and every per-entity visit and exit are empty inline bodies, so a subclass such
 * as the generated sizer overrides only what it needs. The constructor writes the file's opening,
 * start adds one visit and exit pair per entity, and finished closes the class, namespace and
 * include guard and then the stream, so it must come last.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

/**
 * Emits a C++ visitor adapter (visitoradapter.h) with empty default implementations.
 */ 
class CCVisitorAdapterEmitter extends SingleStreamEmitter implements IEmitter  {
    private CCHelper  ccHelper;
    private String    includes;
    private String    method;
    private String    allMethods;
    private String    templateCons;
    private String    name;       // namespace of the generated code
    private String    className;
    
    CCVisitorAdapterEmitter(File gendir,
                            String name) {
        super(gendir);
        this.name = name;
        this.ccHelper     = new CCHelper();
        this.includes     = new String();
        this.className = "visitor_adapter";
        
        open("visitoradapter.h"); 
        out().println(ccHelper.genHFileHeader(name + "_" + className));
        out().println("#include \"ivisitor.h\"\n\n");
        out().println("namespace " + name + " {\n");

        inc();
        out().println(indent() + "class " + className + " : public ivisitor");
        out().println(indent() + "{");
        out().println(indent() + "public:");

        // Members sit two levels in; finished undoes these two inc calls.
        inc();
        out().println(indent() + className + "() { }\n");
        out().println(indent() + "virtual ~" + className + "() { }\n");

        out().println(indent() + "virtual void collection_start(const std::string&) { }");
    }

    public void start(IEntity entity) {
        // declare
        out().println(indent() + "virtual void visit(i" + entity.getName().toLowerCase() + "& ) { }");
        out().println(indent() + "virtual void exit (i" + entity.getName().toLowerCase() + "& ) { }");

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
        dec();
        out().println(indent() + "};\n");
        dec();
        out().println("};\n");
        out().println(ccHelper.genHFileFooter(name + "_" + className));
        close();
    }
}
