/*
 * Writes one C++ header per entity that declares an abstract interface class for it. For each
 * entity, `start` opens the file and writes the guard, includes, namespace, forward declarations,
 * the class head and the pure virtual core methods. The `visit` calls for that entity's attributes
 * and collections then add accessors inside the open class body, and `end` closes the class and
 * namespace and closes the file. The `start`, visits, `end` order must hold, because the
 * indentation set by `inc` and `dec` is shared state and only one output stream is open at a time.
 */
package no.zenlara.cheetah.emitters;

import java.util.Iterator;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCInterfaceEmitter extends SingleStreamEmitter implements IEmitter
{
    private CCHelper ccHelper;
    private String name;
    private boolean fnet;

    CCInterfaceEmitter(IParams params) 
    {
        super(params.getCCDir());
        this.ccHelper = new CCHelper();
        this.name = params.getName();
        this.fnet = params.createFNet();
    }

    public void start(IEntity e)
    {
        // The whole file name is lowercased, so an entity named "Order" yields "iorder.h".
        open(("I"+e.getName()+".h").toLowerCase());

        // The guard name built here is rebuilt identically in `end` for the footer, so both stay
        // paired.
        out().println(ccHelper.genHFileHeader(this.name + "_i" + e.getName().toLowerCase()));
        out().println("");

        // if there exists a collection, include vector
        if(e.hasCollection()) {
            // Needed only for entities with a collection, since `visit(ICollection)` emits
            // `std::vector` typedefs.
            out().println("#include <vector>\n");
            out().println("#include <iterator>\n");
        }

        out().println("#include <memory>\n");

        // The `fnet` flag also reaches `genInherit` below, which can change the base-class clause.
        if(fnet) {
            out().println("#include \"fnethandler/fnethandler.h\"\n");
            out().println("#include \"fnethandler/cheetahinsertiterator.h\"\n");
        }

        genIncludes(e);

        out().println("namespace " + this.name + " {\n");

        inc();

        // write forward declaration for all the entities the current
        // entity has attributes for
        {
            // Each name from the iterator is cast to `String` and mapped to its interface type, so
            // referenced entities are only forward-declared rather than included.
            Iterator it  = e.getEntityAttributeNames();
            while(it.hasNext()) {				
                out().println(indent() + "class " + 
                              ccHelper.mapIType((String)it.next()) + 
                              ";");
            }
        }

        out().println(indent() + "class ivisitor;\n");

        // write the class declaration
        out().println(indent() + "/** @interface */");
        out().print(indent() + "class i" + e.getName().toLowerCase());
        out().println(ccHelper.genInherit(e.getSuperName(), fnet));

        out().println(indent() + "{");
        // and its public stuff
        out().println(indent() + "public:");
        // This second `inc` indents members one level deeper than the class. `end` undoes both
        // levels with two `dec` calls.
        inc();
        {
            // generate destructors
            out().println(indent() + "virtual ~i" + e.getName().toLowerCase() + "() { }");

            // generate clone, accept and each attribute accessor and
            // method generation
            if (e.getTopSuper() != null) {
                // Entities with an ancestor return a pointer to the top super type from `clone`,
                // not to their own type.
                out().println(indent() +
                              "// due to the lack of covariant returntype" +
                              "support in gcc the");
                out().println(indent() +
                              "// super type has to be returned - sorry");
                out().println(indent() + 
                              "virtual i"+e.getTopSuper().getName().toLowerCase() + 
                              "_ptr clone() const = 0;");
            } else {
                out().println(indent() + 
                              "virtual i"+e.getName().toLowerCase() + 
                              "_ptr clone() const = 0;");
            }
            out().println(indent() + 
                          "virtual void accept(ivisitor& v) = 0;");
            out().println(indent() + 
                          "virtual size_t get_size() = 0;");
            out().println(indent() + 
                          "virtual void to_xml(Fast_PrintStream& out) const = 0;");
            out().println(indent() + 
                          "virtual void to_xml(Fast_PrintStream& out, int indent, const std::string& name) const = 0;");
            out().println(indent() + 
                          "virtual message_defs get_type() const = 0;");         
        }
    }

    /**
     * Writes the fixed includes plus `enums.h` only when the entity uses an enum, and the
     * superclass header only when one exists.
     */
    private void genIncludes(IEntity e) 
    {
        out().println("#include \"fastlib/io/iserializable.h\"");
        out().println("class Fast_PrintStream;\n");
        out().println("#include <string>\n");
        out().println("#include \"msgdefs.h\"");

        if(e.hasEnum()) {
            out().println("#include \"enums.h\"");
        }

        if(e.hasSuper()) {
            out().println("#include \"i" + 
                          e.getSuperName().toLowerCase() +
                          ".h\"");
        }

        out().println("\n");
    }

    public void end(IEntity e)
    {
        // The first `dec` matches the `inc` after "public:", and the second matches the one after
        // the namespace opening.
        dec();
        out().println(indent() + "};\n");
        // do namespace closure
        dec();
        out().println(indent() + "};\n");
        out().println(indent() + 
                      ccHelper.genHFileFooter(this.name + "_i" + e.getName().toLowerCase()));
        
        close();
    }

    public void visit(INode n)
    {
    }

    /**
     * The getter's type is the mapped type lowercased, while the setter's parameter uses the
     * mapped type as returned. An attribute "Count" gives `get_count` and `set_count`.
     */
    public void visit(IAttribute a)
    {
        // write the get
        out().println("\n" +
            indent() + "virtual "+ 
            ccHelper.mapMethod(a.getTypeName()).toLowerCase() + 
            " get_" + 
            util().firstUpper(a.getName()).toLowerCase() + 
            "() const = 0;");
        
        // write the set
        out().println(indent() + "virtual void set_" + a.getName().toLowerCase() + "(" + 
            ccHelper.mapMethod(a.getTypeName()) + " " + 
            a.getName().toLowerCase() + ") = 0;");
    }

    public void visit(IEnum e)
    {
    }

    public void visit(ICollection c)
    {
        // The element type comes from the collection type mapping, and the typedef name from the
        // collection name, so "Items" gives `items_type` with non-const and const `get_items`
        // overloads.
        String ctypename = ccHelper.mapToCollectionType(c.getTypeName());
        
        String etypename = c.getName().toLowerCase()+"_type";
        
        out().println("\n" +
            indent() + "typedef std::vector<" + ctypename.toLowerCase() + "> " + etypename + ";");
        
        out().println(indent() + "virtual " + etypename + "&       get_" + c.getName().toLowerCase() + "() = 0;");
        out().println(indent() + "virtual const " + etypename + "& get_" + c.getName().toLowerCase() + "() const = 0;");
        
    }

    /**
     * Nothing to do here because each header is already closed in `end`.
     */
    public void finished()
    {
    }
}
