/*
 * Generates Packer.java, a singleton class that turns packets into generated message objects and
 * messages into packets. The constructor writes the imports and opens the class. start adds one
 * unpack method for each root entity. finished appends the pack method, closes the class and
 * closes the stream, so it must be the last call. The other visitor callbacks emit nothing.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaPackerEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper = new JavaHelper();
    private String name;
    private String packageName;
    /**
     * Written as the first int of every packed packet and checked first on unpack, so both sides
     * must be generated with the same number.
     */
    private int modelNumber;

    JavaPackerEmitter(File outputDir, String packageName, String modelName, int modelNumber)
    {
	super(outputDir);

	this.name = modelName;
	this.modelNumber = modelNumber;

	// The stream must be opened before any out() call.
	open("Packer.java");
        out().println("package " + packageName + ";\n");

	out().println("import java.io.InputStream;");
	out().println("import java.io.DataInputStream;\n");
	out().println("import java.io.OutputStream;");
	out().println("import java.io.DataOutputStream;\n");
        out().println("import java.util.ArrayList;\n");
	out().println("import no.zenlara.net.IPacket;");
	out().println("import no.zenlara.cheetah.*;");
	out().println("import no.zenlara.net.Packet;");

	out().println("public class Packer");
	out().println("{\n");
        // Raises the indent for the class body; finished's dec brings it back before the closing
        // brace.
        inc();

	out().println(javaHelper.genSingletonPattern("Packer"));

	out().println(indent() + "");
	
	out().println(indent() + "public Packer() {");
        inc();
        out().println("");
        dec();
	out().println(indent() + "}");

	out().println(indent() + "\n");
	out().println(indent() + "\n");
    }

    public void start(IEntity entity)
    {
	// Only root entities get an unpack method; the start call for any other entity writes nothing.
	if(entity.isRoot())
	{
	    out().println(indent() + "public I" + javaHelper.genClassName(entity.getName()) + " unpack" 
			  + javaHelper.genClassName(entity.getName()) + "(IPacket p)");
	    inc();
	    out().println(indent() + "throws java.io.IOException {");
	    out().println(indent() + "InputStream is = p.getInputStream();");
	    out().println(indent() + "DataInputStream in = new DataInputStream(is);");
	    // With modelNumber 7 the generated test reads "if(in.readInt() != 7) {", so a packet from
	    // another model fails before its type is read.
	    out().println(indent() + "if(in.readInt() != " + modelNumber + ") {");
	    inc();
	    out().println(indent() + "throw new java.io.IOException();");
	    dec();
	    out().println(indent() + "}");
	    // The second int is the message code, looked up through the model's Msgdefs class; a model
	    // named "chat" gives ChatMsgdefs.
	    out().println(indent() + util().firstUpper(name) 
			  + "Msgdefs type = " + util().firstUpper(name) 
			  + "Msgdefs.get(in.readInt());");

            // Entity names are upper-cased to match the Msgdefs constants: entity "login" is
            // compared against ChatMsgdefs.LOGIN.
            out().println(indent() + "if(type == " +  util().firstUpper(name) 
			  + "Msgdefs." + entity.getName().toUpperCase() + ") {");
	    inc();
            out().println(indent() + "return" + "(new " +
                          javaHelper.genClassName(entity.getName()) + "(in));");
	    dec();
	    out().println(indent() + "}");
	    
            // Any type other than this entity's falls through to this throw.
            out().println(indent() + "throw new java.io.IOException();");
	    dec();
	    out().println(indent() + "}\n");
	}
    }

    public void finished()
    {
        out().println(indent() + "public IPacket pack(ICheetahMessage msg)");
	inc();
        out().println(indent() + "throws java.io.IOException  {");
        out().println(indent() + "IPacket p = new Packet(msg.getMsgCode(), \"\");");
        out().println(indent() + "OutputStream os = p.getOutputStream();");
        out().println(indent() + "DataOutputStream dos = new DataOutputStream(os);");
        // The same model number that unpack checks, followed by the message's own serialized
        // fields.
        out().println(indent() + "dos.writeInt(" + modelNumber + ");");
        out().println(indent() + "msg.writeObject(dos);");
        out().println(indent() + "return p;");
        dec();
        out().println(indent() + "}");

        dec();
	out().println("}");
	close();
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
}
