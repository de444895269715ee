/*
 * Writes the model's sender and receiver interfaces side by side, one on each stream of a
 * dual-stream emitter. The constructor opens both files and writes their headers, start adds a
 * matching send and receive declaration for each root entity, and finished writes both closing
 * braces and closes both streams. The two files share one indent level, raised once in the
 * constructor and lowered once in finished.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaMessageInterfaceEmitter extends DualStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper = new JavaHelper();
    private String packageName;

    JavaMessageInterfaceEmitter(File dir, String packageName, String name)
    {
        super(dir);

        this.packageName = packageName;

        String className = "I" + util().firstUpper(name) + "Sender";
        openFirst(className + ".java");
        first().println("package " + packageName + ";\n");

        first().println("public interface " + className);
        first().println("{\n");

        className = "I" + util().firstUpper(name) + "Receiver";
        openSecond(className + ".java");
        second().println("package " + packageName + ";\n");

        second().println("public interface " + className);
        second().println("{\n");
        inc();
    }


    public void visit(IEnum e)
    {
    }

    public void visit(IAttribute ui)
    {
    }

    public void visit(INode e) {
    }

    public void visit(ICollection ci) {

    }

    public void start(IEntity ie) {
        if (ie.isRoot())

        {
            // For example, root "chat_line" gives sendChatLine(IChatLine chat_line, String
            // destination) in the sender and receiveChatLine(IChatLine chat_line) in the receiver.
            // These match the method names that the distributer class implements and calls.
            first().println(indent() +
                    "public void send" +
                    javaHelper.genClassName(ie.getName()) + "(I" +
                    javaHelper.genClassName(ie.getName()) + " " +
                    ie.getName().toLowerCase() + ", " +
                    "String destination) throws java.io.IOException;");
            second().println(indent() +
                    "public void receive" +
                    javaHelper.genClassName(ie.getName()) + "(I" +
                    javaHelper.genClassName(ie.getName()) + " " +
                    ie.getName().toLowerCase() + ") throws java.io.IOException;");
        }

    }

    public void end(IEntity ie) {
    }

    /**
     * Has to run after every start call, since both files are closed here.
     */
    public void finished() {
        dec();
        
        first().println("}");
        second().println("}");

        closeFirst();
        closeSecond();


    }
}
