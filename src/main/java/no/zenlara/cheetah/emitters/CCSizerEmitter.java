/*
 * Generates a C++ visitor that totals memory use, writing its declaration to sizer.h and its
 * definitions to sizer.cpp through two streams that share one indentation level. The constructor
 * writes the opening of both files, including a helper functor local to the .cpp. start then adds,
 * for each entity, a header declaration and a .cpp definition of visit that adds that entity's
 * size to the member _size. finished writes the accessors, closes the class and namespace in both
 * files and closes both streams, so the calls must run as constructor, start per entity, then
 * finished once.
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
 * Emits a C++ visitor (sizer.h / sizer.cpp) that sums up the memory size of visited entities.
 */ 
class CCSizerEmitter extends DualStreamEmitter  implements IEmitter  {
    private CCHelper  ccHelper;
    private String    includes;
    private String    method;
    private String    allMethods;
    private String    templateCons;
    private String    name;       // namespace of the generated code
    /**
     * Used for the generated class name and include guard in sizer.h, while the .cpp definitions
     * spell the qualifier sizer:: directly, so the two must change together.
     */
    private String    className;
    
    CCSizerEmitter(File gendir,
                   String name) {
        super(gendir);
        this.name = name;
        this.ccHelper     = new CCHelper();
        this.includes     = new String();
        this.className = "sizer";
        
        openFirst("sizer.h");
        openSecond("sizer.cpp");
        
        // The guard name is the namespace plus "_sizer" (namespace demo gives demo_sizer), built
        // the same way for genHFileFooter in finished so the header's opening and closing parts
        // match.
        first().println(ccHelper.genHFileHeader(name + "_" + className));
        first().println("#include \"visitoradapter.h\"\n\n");
        first().println("namespace " + name + " {\n");

        second().println("#include <fastlib/util/warning_disable.h>");
        second().println("#include <fastos/fastos.h>\n");
        second().println("#include <algorithm>\n");

        second().println("#include \"sizer.h\"\n\n");
        second().println("namespace " + name + " {\n");

        inc();
        first().println(indent() + "class " + className + " : public visitor_adapter");
        first().println(indent() + "{");
        first().println(indent() + "public:");

        inc();
        // The generated _size starts at zero and only grows across visits; set_size is the way to
        // reset it.
        first().println(indent() + className + "() : visitor_adapter(), _size(0) { }\n");
        first().println(indent() + "virtual ~" + className + "() { }\n");

        first().println(indent() + "virtual void collection_start(const std::string&) { }");

        // Drops one level so the .cpp's namespace-level helper lines up, then the inc below
        // restores the header's member level.
        dec();
        // The summer functor adds up each string's capacity; the anonymous namespace keeps it
        // local to sizer.cpp.
        second().println(indent() + "namespace {");
        second().println(indent() + "  struct summer {");
        second().println(indent() + "    explicit summer() : _size(0) { }");
        second().println(indent() + "    void operator()(const std::string& s){");
        second().println(indent() + "      _size += s.capacity();");
        second().println(indent() + "    }");
        second().println(indent() + "    size_t get_size() { return _size; }");
        second().println(indent() + "  private:");
        second().println(indent() + "    size_t _size;");
        second().println(indent() + "  };");
        second().println(indent() + "}\n\n");
        inc();
    }

    public void start(IEntity entity) {
        // declare

        first().println(indent() + "virtual void visit(i" + entity.getName().toLowerCase() + "&);");
        first().println(indent() + "virtual void exit (i" + entity.getName().toLowerCase() + "& ) { }");

        dec();
        
        // define
        second().print(indent() + "void sizer::visit(i" + entity.getName().toLowerCase() + "&");
        // The parameter is named only when the entity has a string, bytearray or collection, the
        // attribute kinds whose code below reads in__entity; otherwise the definition takes an
        // unnamed parameter.
        if (entity.usesString() || entity.usesByteArray() || entity.hasCollection()) {
            second().print(" in__entity");
        }
        second().println(") {");
        inc();
        
        // The fixed part comes first: for entity Person this emits _size += sizeof(person); inside
        // void sizer::visit(iperson& ...).
        second().println(indent() + "_size += sizeof(" + entity.getName().toLowerCase() + ");\n");
        // size contributions of the individual attributes
        Enumeration allAttributes = entity.getAllAttributes();
        while (allAttributes.hasMoreElements()) {
            IAttribute attribute = (IAttribute) allAttributes.nextElement();
            if (attribute instanceof ICollection) {
                ICollection collection = (ICollection)attribute;
                // Collections count every reserved slot, capacity times the mapped element size,
                // not only the slots in use.
                second().println(indent() + "_size += in__entity.get_" + 
                                 collection.getName().toLowerCase() + 
                                 "().capacity() * \n" +
                                 indent() + "  sizeof(" + ccHelper.mapToCollectionType(collection.getTypeName()) +  ");\n");
                // String elements own separate buffers, so their capacities are summed as well;
                // std::for_each returns its functor by value, and get_size is read from that
                // returned copy.
                if ("string".equals(collection.getTypeName())) {
                    second().println(indent() + "_size += std::for_each(" + 
                                     "in__entity.get_" + collection.getName().toLowerCase() + "().begin(),\n" +
                                     indent() + "                       " +
                                     "in__entity.get_" + collection.getName().toLowerCase() + "().end(), \n" +
                                     indent() + "                       " +
                                     "summer()).get_size();");
                } 
            } else if ("bytearray".equals(attribute.getTypeName())) {
                // The getter's result is used through ->, so the bytearray object's own sizeof is
                // added on top of its size().
                second().println(indent() + "_size += in__entity.get_" +
                                 attribute.getName().toLowerCase() +
                                 "()->size();\n");
                second().println(indent() + "_size += sizeof(fast::util::bytearray);\n");
            } else if ("string".equals(attribute.getTypeName())) {
                // Strings add their capacity, which counts reserved but unused bytes; attributes
                // of any other type add nothing beyond the sizeof above.
                second().println(indent() + "_size += in__entity.get_" +
                                 attribute.getName().toLowerCase() +
                                 "().capacity();\n");

            }
        }
        // Closes the function at the .cpp's level, then returns to the header's member level for
        // the next entity.
        dec();
        second().println(indent() + "}\n");
        inc();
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
    
    /**
     * Must be the last call: after the accessors it emits the closing braces for both files and
     * closes both streams.
     */
    public void finished() {
        first().println(indent() + "size_t get_size() const;");
        first().println(indent() + "void set_size(const size_t& s);");
        
        dec();
        first().println(indent() + "private:");
        inc();
        first().println(indent() + "size_t _size;");
        dec();

        second().println(indent() + "size_t sizer::get_size() const {");
        inc();
        second().println(indent() + "return _size;");
        dec();
        second().println(indent() + "}\n");

        second().println(indent() + "void sizer::set_size(const size_t& s) {");
        inc();
        second().println(indent() + "_size = s;");
        dec();
        second().println(indent() + "}\n");

        // This closes the class in the header; the .cpp's "};" after the dec closes its namespace,
        // and the header's namespace is closed at column zero just after.
        first().println(indent() + "};\n");
        dec();
        second().println(indent() + "};\n");
            
        first().println("};\n");
        first().println(ccHelper.genHFileFooter(name + "_" + className));
        closeFirst();
        closeSecond();
    }
}
