/*
 * Writes one C# source file holding a static factory class for a schema's messages. The
 * constructor opens "<Name>MessageFactory.cs" and writes the usings plus the opening lines of the
 * namespace and the class. start then appends Create methods for each entity passed to it, and
 * finished closes both blocks and the stream, so finished must be the last call and be made once.
 * The visit and end callbacks write nothing.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.EnumerationGeneratorAdapter;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;
import no.zenlara.cheetah.ast.StringGeneratorAdapter;

class DotNetFactoryEmitter extends SingleStreamEmitter implements IEmitter
{
    private DotNetHelper dotnetHelper = new DotNetHelper();
    private String className;
    private String dotnetNS;

    DotNetFactoryEmitter(IParams params) {
        super(params.getDotNetDir());
        // The class name is the parameter name passed through firstUpper with "MessageFactory"
        // appended, and the file is named after the class.
        className = util().firstUpper(params.getName()) + "MessageFactory";
        dotnetNS = params.getDotNetNS();
        open(className + ".cs");
        out().println(dotnetHelper.genFileHeader(className));
        out().println("using no.zenlara.cheetah;");
        out().println("using System.Collections;");
        out().println("namespace  " + dotnetNS +"{\n");
        // Each inc() here is matched by a dec() in finished, which closes the class brace and then
        // the namespace brace.
        inc();
        out().println("public class " + className);
        out().println("{\n");
        inc();
    }

    /**
     * Writes one static method that returns the entity's interface type. The adapter is asked
     * twice for a fresh enumeration, once for the typed parameter list and once for the
     * constructor arguments, so the two lists match only if get() yields the same order both
     * times. typeGen renders each element as a declaration and nameGen renders it as a bare name.
     */
    void generateMethod(EnumerationGeneratorAdapter adapter, final IEntity entity) {
        StringGeneratorAdapter typeGen = new StringGeneratorAdapter() {
            public String gen(IAttribute a) {
                if (a.getType() instanceof IEnum) {
                    return dotnetHelper.genClassName(a.getTypeName()) + " " + a.getName();
                } else {
                    return dotnetHelper.mapTypeName(a.getTypeName()) + " " + a.getName();
                }
            }

            public String gen(ICollection c) {
                return "ArrayList " + c.getName();
            }
        };

        StringGeneratorAdapter nameGen = new StringGeneratorAdapter() {
            public String gen(IAttribute a) {
                return a.getName();
            }

            public String gen(ICollection c) {
                return c.getName();
            }
        };

        // start of create method
        out().print(indent() + "public static I"+dotnetHelper.genClassName(entity.getName()) +" Create"+dotnetHelper.genClassName(entity.getName())+"(");

        Enumeration params = adapter.get();
        while (params.hasMoreElements()) {
            out().print(((IAttribute) params.nextElement()).genString(typeGen));
            // The comma goes only between elements, so an empty enumeration gives
            // "CreateUserInfo()" here and "new UserInfo()" below.
            if (params.hasMoreElements()) {
                out().print(", ");
            }
        }

        out().println(") {");

        inc();
        out().print(indent() + "return new " + dotnetHelper.genClassName(entity.getName()) + "(");

        // A fresh enumeration is needed because the first loop has consumed params.
        Enumeration args = adapter.get();
        while (args.hasMoreElements()) {
            out().print(((IAttribute) args.nextElement()).genString(nameGen));
            if (args.hasMoreElements()) {
                out().print(", ");
            }
        }

        out().println(");");
        dec();
        out().println(indent() + "}\n"); //end of createmethod
    }


    public void start(IEntity entity) {
        EnumerationGeneratorAdapter allgen = new EnumerationGeneratorAdapter(entity) {
            public Enumeration get() {
                return entity.getAllAttributes();
            }
        };

        EnumerationGeneratorAdapter onlygen = new EnumerationGeneratorAdapter(entity) {
            public Enumeration get() {
                return entity.getAllOnlyAttributes();
            }
        };

        // The overload over all attributes is always written; a second one over
        // getAllOnlyAttributes is added only when the entity has a collection.
        generateMethod(allgen, entity);

        if (entity.hasCollection()) {
            generateMethod(onlygen, entity);
        }


    }

    public void visit(INode node) {

    }

    public void visit(IAttribute a) {

    }

    public void visit(ICollection c) {

    }


    public void visit(IEnum e) {

    }


    public void end(IEntity entity) {

    }

    public void finished() {
        // end of class
        dec();
        out().println("}");
        // end of namespace
        dec();
        out().println("}");
        close();
    }

}
