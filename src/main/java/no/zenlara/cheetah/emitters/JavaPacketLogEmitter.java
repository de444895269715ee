/*
 * Generates a packet logger class, <Model>PacketLogger, entirely within the constructor. The
 * generated logger prints each packet's header data and checks the model number. It then reads the
 * message type and prints the toString of the matching root entity. Root entities are taken
 * directly from the AST singleton, so the AST must be built before this emitter is created. Every
 * visitor callback, finished included, is empty because the file is already closed.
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

class JavaPacketLogEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper = new JavaHelper();
    private String className;	
    private String name;
    private String packageName;

    JavaPacketLogEmitter(File outputDir, String packageName, String modelName, int modelNumber)
    {
        super(outputDir);

	// A model named "chat" gives ChatPacketLogger, which is also the output file name.
	this.className = util().firstUpper(modelName) + "PacketLogger";
	this.name = modelName;
	this.packageName = packageName;

	open(className + ".java");
        out().println("package " + packageName + ";\n");

        out().println("import java.util.ArrayList;\n");
	out().println("import java.io.*;");
        out().println("import no.zenlara.net.*;\n");
        out().println("public class " + className + " extends AbstractPacketLogger implements IPacketLogger {\n\n");
	inc();
	out().println(indent() + "private final PrintWriter stream;\n");
	out().println(indent() + "public " + className + "(String name)");
	out().println(indent() + "    throws Exception {");
	inc();
	out().println(indent() + "super(name);");
	// The generated constructor opens a file under the same name it passes to the superclass, so
	// the log file is created as soon as the logger is built.
	out().println(indent() + "this.stream = new PrintWriter(new FileOutputStream(name));");
	dec();
	out().println(indent() + "}\n");

	out().println(indent() + "");
	out().println(indent() + "private void logPacket(IPacket packet) ");
	out().println(indent() + "    throws IOException {");
	inc();
	out().println(indent() + "InputStream is = packet.getInputStream();");
	out().println(indent() + "StringBuffer data = new StringBuffer();");
	// Header data is printed before the model check, so packets from other models still leave a
	// line in the log.
	out().println(indent() + "essentialData(data, packet);");
	out().println(indent() + "stream.print(data);");
	out().println(indent() + "DataInputStream in = new DataInputStream(is);");

	// On a mismatch the generated code notes the packet and returns instead of throwing, so
	// logging continues.
	out().println(indent() + "if(in.readInt() != " + modelNumber + ") {");
	inc();
	out().println(indent() + "stream.println(\"Not a Cheetah packet.\" + packet.toString());");
	out().println(indent() + "return;");
	dec();
	out().println(indent() + "}");

	out().println(indent() + util().firstUpper(modelName) 
		      + "Msgdefs type = " + util().firstUpper(modelName) 
		      + "Msgdefs.get(in.readInt());");

	
	// Writes one separate if-block for each root entity; a type that matches no root prints
	// nothing after the header.
	Enumeration roots = ASTFactory.instance().getAST().getRootEntities();
	while(roots.hasMoreElements()){
	
	    IEntity root = (IEntity)roots.nextElement();

	    out().println(indent() + "if(type == " +  util().firstUpper(modelName) 
		  + "Msgdefs." + root.getName().toUpperCase() + ") {");
	    inc();
	    // Building the generated class from the stream reads the rest of the message so that its
	    // toString can be printed.
	    out().println(indent() + "stream.println(new " + javaHelper.genClassName(root.getName()) + "(in).toString());");
	    dec();
	    out().println(indent() + "}");

	}
	// Closes logPacket's body, which was opened at the level raised before its header.
	dec();
	out().println(indent() + "}\n");

	out().println(indent() + "public void started() {");
	inc();
	out().println(indent() + "");
	dec();
	out().println(indent() + "}\n");

        out().println(indent() + "public void log(IPacket packet)");
	out().println(indent() + "{");
	inc();
	// Flushed after every packet, so the file is current even if stopped() is never called.
	// A packet that cannot be read is noted in the log, as IPacketLogger.log throws nothing.
	out().println(indent() + "try { logPacket(packet); } catch (IOException ioe) { stream.println(ioe); }");
	out().println(indent() + "stream.flush();");

	dec();
	out().println(indent() + "}\n");

        out().println(indent() + "public void log(IPacket packet, Exception e)");
	out().println(indent() + "{");
	inc();
	// The variant that receives an exception logs the packet exactly as the plain log does and
	// does not print the exception.
	out().println(indent() + "try { logPacket(packet); } catch (IOException ioe) { stream.println(ioe); }");
	out().println(indent() + "stream.flush();");

	dec();
	out().println(indent() + "}\n");
	
	out().println(indent() + "public void stopped() {");	
	inc();
	// Closing the stream in stopped() ends the log; the flush inside each log call has already
	// written earlier packets.
	out().println(indent() + "stream.close();");
	dec();
	out().println(indent() + "}\n");


	dec();

	out().println("}");

	// The file is complete here, before any visitor callback runs.
	close();
    }

    public void start(IEntity entity)
    {
    }

    public void end(IEntity entity) 
    {
    }

    public void visit(IAttribute attr)
    {
    }

    public void visit(ICollection coll)
    {
    }

    public void visit(INode node)
    {
    }

    public void visit(IEnum ienum)
    {
    }

    public void finished()
    {
    }

}
