/*
 * Writes one Java interface file per entity, declaring a getter and setter for each attribute and
 * three accessor methods for each collection. start opens the file and writes its header, the
 * visit calls append members while it is open, and end closes the body and the stream, so each
 * visit has to fall between start and end of the same entity. An entity without a super type also
 * gets a separate base interface extending ICheetahMessage, written and closed entirely inside
 * start. An entity with a super type extends the super's interface instead.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaInterfaceEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper = new JavaHelper();
    private Util util = new Util();

    private String proname;
    private String packageName;

    JavaInterfaceEmitter(IParams params)
    {
        super(params.getJavaDir());

        proname = params.getName();
        packageName = params.getPackageName();

    }

    public void start(IEntity entity)
    {
        // For example, an entity named "chat_line" gives the interface IChatLine.
        String interfaceName = "I" + javaHelper.genClassName(entity.getName());
        String extended = "";
        // For an entity without a super type, the base interface, e.g. IChatLineCheetahMessage,
        // declares accept for the model's visitor, two toXML overloads and getMsgCode.
        if (!entity.hasSuper())
        {
            extended = interfaceName + "CheetahMessage";

            open(extended + ".java");
            out().println("package " + packageName + ";\n");
            out().println("import java.io.OutputStream;");
            out().println("import no.zenlara.cheetah.ICheetahMessage;\n");
            out().println("public interface " + extended + " extends ICheetahMessage {");
            inc();
            out().println(indent() + "void accept(I" + util().firstUpper(proname) + "Visitor v);");
            out().println(indent() + "void toXML(OutputStream os);");
            out().println(indent() + "void toXML(OutputStream os, " +
                    "int indent, String name);");
            out().println(indent() + "int getMsgCode();");
            dec();
            out().println("}\n");
            close();

        } else
        {
            extended = "I" + javaHelper.genClassName(entity.getSuperName());
        }
        // The base interface is fully written and closed before the entity's own file is opened on
        // out().
        open(interfaceName + ".java");
        out().println("package " + packageName + ";\n");
        // The java.util import is written only when a collection will need ArrayList.
        if (entity.hasCollection())
            out().println("import java.util.*;\n");
        out().println("public interface " + interfaceName + " extends " + extended + " {");
        inc();
    }

    public void end(IEntity entity)
    {
        dec();
        out().println("}");
        close();
    }


    public void visit(IAttribute ai)
    {

        // Enum-typed attributes use their model type name directly, while others go through
        // mapTypeName. For example, an int attribute named "user_id" gives "int getUserId();" and
        // "void setUserId(int v);".
        if (ai.getType() instanceof IEnum)
        {
            out().println(indent() + ai.getTypeName() + " " + javaHelper.genGetMethodName(ai.getName()) + "();");
            out().println(indent() + "void " + javaHelper.genSetMethodName(ai.getName()) + "(" + ai.getTypeName() + " v);");

        } else
        {
            out().println(indent() + javaHelper.mapTypeName(ai.getTypeName()) + " " + javaHelper.genGetMethodName(ai.getName()) + "();");
            out().println(indent() + "void " + javaHelper.genSetMethodName(ai.getName()) + "(" + javaHelper.mapTypeName(ai.getTypeName()) + " v);");
        }
    }

    public void visit(ICollection ci)
    {

        // A collection named "items" gives a raw ArrayList getItems(), an addToItems taking one
        // element of the element type, and setItems taking a whole list.
        out().println(indent() + "ArrayList " + javaHelper.genGetMethodName(ci.getName()) + "();");
        out().println(indent() + "void addTo" +
                javaHelper.genClassName(ci.getName()) +
                "(" + (ci.getType() instanceof IEnum ? ci.getTypeName() : javaHelper.mapTypeName(ci.getTypeName())) + " tmp);");
        out().println(indent() + "void set" +
                javaHelper.genClassName(ci.getName()) +
                "(ArrayList c);");
    }

    public void visit(IEnum e)
    {

    }

    public void visit(INode e) {
    }

    @Override
    public void finished()
    {

    }
}
