/*
 * Generates the model's message distributer class: a singleton that implements the packet listener
 * and the model's sender interface. The constructor writes the whole class head, including
 * imports, the singleton code, the receiver, packet sender and destination fields, and a
 * packetReceived method. That method checks the model number, reads the message type and hands
 * each root entity to its receive method. start adds one typed send method per root entity, and
 * finished writes the generic send method and closes the class and the stream. The same
 * modelNumber is written by the generated send and checked by the generated packetReceived.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;
import java.util.Enumeration;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaMessageDistributerEmitter extends SingleStreamEmitter implements IEmitter
{

    private JavaHelper javaHelper = new JavaHelper();
    private String className;
    private String name;
    private String packageName;
    /**
     * Copied as a literal into the generated send and packetReceived code.
     */
    private int    modelNumber;


    JavaMessageDistributerEmitter(File dir, String packageName, String name, int modelNumber)
    {
        super(dir);
        this.name = name;
        this.modelNumber = modelNumber;
        className = util().firstUpper(name) + "MessageDistributer";
        open(className + ".java");
        out().println("package " + packageName + ";\n");
        out().println("import java.io.InputStream;");
        out().println("import java.io.DataInputStream;\n");

        out().println("import java.io.OutputStream;");
        out().println("import java.io.DataOutputStream;\n");

        out().println("import java.util.ArrayList;\n");

        out().println("import no.zenlara.net.IPacket;");
        out().println("import no.zenlara.cheetah.*;");
        out().println("import no.zenlara.net.IPacketSender;");
        out().println("import no.zenlara.net.Packet;");
        out().println("import no.zenlara.net.IPacketListener;\n");

        out().println("public class " + className + " implements IPacketListener, I" + util().firstUpper(name) + "Sender");
        out().println("{\n");
        inc();
        // The singleton text already carries its own indentation, so indent() is not prepended
        // here.
        out().println(javaHelper.genSingletonPattern(className));
        out().println(indent() + "I" + util().firstUpper(name) + "Receiver receiver;");
        out().println(indent() + "IPacketSender    packetSender;");
        out().println(indent() + "String        destination;");
        out().println(indent() + "");
        out().println(indent() + "public " + className +"() {");
        inc();
        out().println(indent() + "destination = new String();");
        dec();
        out().println(indent() + "}");
        out().println(indent() + "\n");

        out().println(indent() + "public String getDestination() {");
        inc();
        out().println(indent() + "return destination;");
        dec();
        out().println(indent() + "}");
        out().println(indent() + "\n");

        out().println(indent() + "public void setDestination(String destination) {");
        inc();
        out().println(indent() + "this.destination = destination;");
        dec();
        out().println(indent() + "}");
        out().println(indent() + "\n");

        out().println(indent() + "public void packetReceived(IPacket packet) {");
        inc();
        out().println(indent() + "InputStream is = packet.getInputStream();");

        out().println(indent() + "DataInputStream in = new DataInputStream(is);");
        out().println(indent() + "try {");
        inc();
        // In the generated code, a packet whose first int differs from modelNumber is reported and
        // dropped before anything else is read.
        out().println(indent() + "if(in.readInt() != " + modelNumber + ") {");
        inc();
        out().println(indent() + "System.err.println(\"Error\");");
        out().println(indent() + "return;");
        dec();
        out().println(indent() + "}");
        // The next int is looked up through the generated Msgdefs class to select the message
        // type.
        out().println(indent() + util().firstUpper(name) + "Msgdefs type = " +
                util().firstUpper(name) + "Msgdefs.get(in.readInt());");

        // The entity list is taken from the shared AST while the constructor runs, so the AST must
        // already be built. Only root entities get a branch: for example, root "chat_line" yields
        // a test on Msgdefs.CHAT_LINE that calls receiveChatLine(new ChatLine(in)).
        Enumeration en = ASTFactory.instance().getAST().getEntities();
        while (en.hasMoreElements())
        {
            IEntity ce = (IEntity) en.nextElement();
            if (ce.isRoot())
            {
                out().println(indent() + "if(type == " +
                        util().firstUpper(name) + "Msgdefs." + ce.getName().toUpperCase() + ") {");
                inc();
                out().println(indent() +
                        "receiver.receive" + javaHelper.genClassName(ce.getName()) +
                        "(new " + javaHelper.genClassName(ce.getName()) +
                        "(in));"
                );
                dec();
                out().println(indent() + "}");
            }
        }

        // Steps back out of the try block level so the catch lines up with the try.
        dec();
        out().println(indent() + "} catch (java.io.IOException ioe) {");
        inc();
        out().println(indent() + "System.err.println(\"Error reading packet: \" + ioe);");
        dec();
        out().println(indent() + "}");


        // Steps back to class level for the closing brace of packetReceived.
        dec();
        out().println(indent() + "}\n");
        // The generated class keeps only one receiver, so a later addListener call replaces the
        // earlier one.
        out().println(indent() +
                "public void addListener(I" + util().firstUpper(name) +
                "Receiver receiver) {");
        inc();
        out().println(indent() + "this.receiver = receiver;");
        dec();
        out().println(indent() + "}\n");
        out().println(indent() + "public void addPacketSender(IPacketSender packetSender) {");
        inc();
        out().println(indent() + "this.packetSender = packetSender;");
        dec();
        out().println(indent() + "}\n");

    }


    public void visit(INode node)
    {
    }

    public void visit(IAttribute ai)
    {
    }

    public void visit(ICollection ci)
    {
    }

    public void start(IEntity entity)
    {
        // Only root entities get a send method. Its parameter is named after the entity in lower
        // case, e.g. "chat_line" gives sendChatLine(IChatLine chat_line, String destination),
        // which forwards to the generic send.
        if (entity.isRoot())
        {
            out().println(indent() +
                    "public void send" +
                    javaHelper.genClassName(entity.getName()) +
                    "(I" + javaHelper.genClassName(entity.getName()) +
                    " " + entity.getName().toLowerCase() + ", " +
                    "String destination)");
            inc();
            out().println(indent() + "throws java.io.IOException {");
            out().println(indent() + "send(" + entity.getName().toLowerCase() + ", destination);");
            dec();
            out().println(indent() + "}\n");

        }
    }

    public void end(IEntity entity)
    {

    }

    public void visit(IEnum e)
    {

    }

    /**
     * Has to run after every start call, because it writes the last method and the closing brace
     * and then closes the stream.
     */
    @Override
    public void finished()
    {
        out().println(indent() + "public void send(ICheetahMessage message, " +
                "String destination)");
        inc();
        out().println(indent() + "throws java.io.IOException  {");

        // The generated send builds a packet with the message code and destination, writes the
        // model number and then the message body, and passes the packet to packetSender.
        // addPacketSender must therefore have been called first.
        out().println(indent() + "IPacket packet = new Packet(message.getMsgCode(), destination);");
        out().println(indent() + "OutputStream os = packet.getOutputStream();");
        out().println(indent() + "DataOutputStream dos = new DataOutputStream(os);");
        out().println(indent() + "dos.writeInt(" + modelNumber + ");" );
        out().println(indent() + "message.writeObject(dos);");
        out().println(indent() + "packetSender.send(packet);");

        dec();
        out().println(indent() + "}");

        // Returns the indent to zero, matching the constructor's first inc.
        dec();
        out().println("}");
        close();

    }
}
