/*
 * Generates a Java source file holding a static factory class named after the model with
 * "MessageFactory" appended. The constructor opens the file, writes the package line, a java.util
 * import and the class header, and raises the indent. start then adds one or two create methods
 * per entity, and finished closes the class body and the stream, so finished has to come after
 * every start call. Each create method takes the entity's attributes as parameters and passes them
 * in the same order to the entity's generated class constructor, returning the object typed as its
 * I-prefixed interface.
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

class JavaFactoryEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper = new JavaHelper();
    private String className;
    private String packageName;
    
    JavaFactoryEmitter(IParams params)
    {
        super(params.getJavaDir());
        // The same value names both the output file and the public class inside it, which keeps
        // the generated file compilable.
        className = util().firstUpper(params.getName()) + "MessageFactory";
        packageName = params.getPackageName();
        open(className + ".java");
        out().println("package " + packageName + ";\n");

        out().println("import java.util.*;\n");
        out().println("public class " + className);
        out().println("{\n");
        // The class body stays one level indented from here until finished calls dec.
        inc();
    }

    /**
     * Writes one static factory method. eai is asked for a fresh enumeration twice, once for the
     * parameter list and once for the argument list, so both lists follow the same attribute
     * order.
     */
    void generateMethod(final EnumerationGeneratorAdapter eai, IEntity entity)
    {

        // Renders a parameter declaration. Enum-typed attributes keep their model type name, other
        // attributes go through mapTypeName, and collections are declared as a raw ArrayList.
        StringGeneratorAdapter typeGen = new StringGeneratorAdapter()
        {
            public String gen(IAttribute ai)
            {
                if (ai.getType() instanceof IEnum)
                {
                    return ai.getTypeName() + " " + ai.getName();
                } else
                {
                    return javaHelper.mapTypeName(ai.getTypeName()) + " " + ai.getName();
                }
            }

            public String gen(ICollection ci)
            {
                return "ArrayList " + ci.getName();
            }
        };
        // Renders only the bare name, which is used for the constructor call arguments.
        StringGeneratorAdapter nameGen = new StringGeneratorAdapter()
        {
            public String gen(IAttribute ai)
            {
                return ai.getName();
            }

            public String gen(ICollection ci)
            {
                return ci.getName();
            }
        };
        // For an entity named "chat_line", genClassName gives "ChatLine", so this prints "public
        // static IChatLine createChatLine(".
        out().print(indent() + "public static I" + javaHelper.genClassName(entity.getName()) + " create" + javaHelper.genClassName(entity.getName()) + "(");
        Enumeration params = eai.get();
        while (params.hasMoreElements())
        {
            IAttribute ai = (IAttribute) params.nextElement();
            out().print(ai.genString(typeGen));
            // A separator is printed only when another element follows, so no trailing comma
            // appears.
            if (params.hasMoreElements())
            {
                out().print(", ");
            }
        }
        out().println(") {");
        inc();
        out().print(indent() + "return new " + javaHelper.genClassName(entity.getName()) + "(");
        Enumeration args = eai.get();
        while (args.hasMoreElements())
        {
            IAttribute ai = (IAttribute) args.nextElement();
            out().print(ai.genString(nameGen));
            if (args.hasMoreElements())
            {
                out().print(", ");
            }
        }
        out().println(");");
        dec();
        out().println(indent() + "}\n");
    }

    /**
     * The method over getAllAttributes is emitted for every entity. A second overload over
     * getAllOnlyAttributes is added only when the entity has a collection.
     */
    public void start(final IEntity entity)
    {
        EnumerationGeneratorAdapter allgen = new EnumerationGeneratorAdapter(entity)
        {
            public Enumeration get()
            {
                return entity.getAllAttributes();
            }
        };
        EnumerationGeneratorAdapter onlygen = new EnumerationGeneratorAdapter(entity)
        {
            public Enumeration get()
            {
                return entity.getAllOnlyAttributes();
            }
        };
        generateMethod(allgen, entity);
        if(entity.hasCollection())
        {
            generateMethod(onlygen, entity);
        }
    }

    /**
     * No per-visit output is needed because generateMethod walks the attributes itself from start.
     */
    public void visit(IAttribute ai)
    {
    }

    public void visit(ICollection ci)
    {
    }

    public void end(IEntity entity)
    {
    }

    /**
     * Undoes the constructor's inc, writes the class's closing brace and closes the output.
     */
    @Override
    public void finished()
    {
        dec();
        out().println("}");
        close();

    }


    public void visit(IEnum e)
    {

    }

    public void visit(INode e) {
    }
}
