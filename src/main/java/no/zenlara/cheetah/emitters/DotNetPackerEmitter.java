/*
 * Generates Packer.cs, a singleton C# class that turns bytes into messages and messages into
 * bytes. The constructor opens the file and writes the class header, start adds an Unpack method
 * for each root entity, and finished appends the Pack method and closes the class, the namespace
 * and the file. finished must therefore come after every start. Each packet begins with the model
 * number as a 32-bit int, which Unpack checks and Pack writes.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class DotNetPackerEmitter extends SingleStreamEmitter implements IEmitter {
    //~ Instance fields ========================================================
    
    private DotNetHelper dotnetHelper = new DotNetHelper();
    private String name;
    private String dotnetNS;
    /**
     * This number is written into both generated methods; a packet whose first int differs is
     * refused with VersionException.
     */
    private int modelNumber;

    //~ Constructors ===========================================================
    
    DotNetPackerEmitter(File dotNetDir, String dotNetNS, String name, int modelNumber) {
        super(dotNetDir);
        this.name = name;
        this.modelNumber = modelNumber;

        open("Packer.cs");
        out().println(dotnetHelper.genFileHeader(name));
        out().println("using no.zenlara.cheetah;");
        out().println("using System.IO;");

        //gen class def
        out().println("namespace " + dotNetNS + " { \n");
        inc();
        out().println("public class Packer");
        out().println("{\n");
        inc();

        out().println(dotnetHelper.genSingletonPattern("Packer"));
        out().println(indent() + "");
        out().println(indent() + "\n");
        
    }

    //~ Methods ================================================================
    
    public void start(IEntity entity) {
        // Entities that are not root get no Unpack method.
        if(entity.isRoot()) {
            out().println(
                indent()
                +"public I"+dotnetHelper.genClassName(entity.getName())
                +" Unpack" +dotnetHelper.genClassName(entity.getName()) 
                +"(byte[] packet) {");
            inc();
            out().println(indent() + "MemoryStream s = new MemoryStream(packet);");
            out().println(indent() + "NetworkOrderReader i = new NetworkOrderReader(s);");
            // With model number 7 this emits if(i.ReadInt32() != 7) {, so a packet built for
            // another model fails before its type is read.
            out().println(indent() + "if(i.ReadInt32() != " + modelNumber + ") {");
            inc(); {
                out().println(indent()+"throw new no.zenlara.cheetah.VersionException();");
            } dec();
            out().println(indent()  + "}");

            // The second int is cast to the generated MsgDefs enum and must equal the member named
            // by the upper-cased entity name, for example MsgDefs.LOGIN for an entity named login.
            out().println(
                indent()
                +"MsgDefs type = (MsgDefs)i.ReadInt32();");
            out().println(
                indent()
                +"if(type == " +"MsgDefs." 
                +entity.getName().toUpperCase()+") {");
            inc();{
                // The matching class is built from the reader, which by this point stands just
                // past the two ints.
                out().println(indent()
                     + "return"
                    +"(new "
                   + dotnetHelper.genClassName(entity.getName())+"(i));");
            }
            dec();
            out().println(indent() + "}");

            String prefix = indent()
                +"throw new no.zenlara.cheetah.PacketException(";
            out().println(prefix+"\"Unexcpected type:\" + type);");
            // This dec brings the indent back to the class-member level for the next method.
            dec();
            out().println(indent()+"}\n");
        }
    }

    public void finished() {
        //gen pack
        out().println(indent() + "public byte[] Pack(ICheetahMessage msg) {");
        inc(); {
            out().println(indent() + "MemoryStream s = new MemoryStream();");
            out().println(indent() + "NetworkOrderWriter o = new NetworkOrderWriter(s);");
            // The model number is written before msg.WriteObject so that the first ReadInt32 in
            // Unpack finds it.
            out().println(indent() + "o.Write(" + modelNumber + ");");
            out().println(indent() + "msg.WriteObject(o);");
            out().println(indent() + "return s.ToArray();");
        }
        dec();
        out().println(indent() + "}");
     

        dec();
        out().println("}"); //end class
        dec();
        out().println("}"); //end namespace
        close();
    }

    public void end(IEntity entity) {}

    //~ unused methods ========================

    public void visit(IAttribute attribute) {}
    public void visit(ICollection collection) {}
    public void visit(INode node) {}
    public void visit(IEnum ie) {}
  
}
