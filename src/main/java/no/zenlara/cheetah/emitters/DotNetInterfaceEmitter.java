/*
 * Writes one C# interface file per entity, declaring getter and setter signatures for each
 * attribute and accessor signatures for each collection. start opens I<class name>.cs, writes the
 * usings, the namespace and the interface header, and raises the indent twice. The visit methods
 * then print member lines into that open file. end lowers the indent twice, closes both braces and
 * closes the file. These calls must come in that order for each entity, because the visits write
 * to whatever stream start opened. The interface extends the supertype's interface when the entity
 * has one, and ICheetahMessage otherwise.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class DotNetInterfaceEmitter extends SingleStreamEmitter implements IEmitter {
    //~ Instance fields ========================================================
    
    private DotNetHelper dotnetHelper = new DotNetHelper();
    private Util util = new Util();
    private String proname;
    private String dotnetNS;
    
    //~ Constructors ===========================================================
    
    DotNetInterfaceEmitter(IParams params) {
        super(params.getDotNetDir());
        proname = params.getName();
        dotnetNS = params.getDotNetNS();
    }

    //~ Methods ================================================================

    public void start(IEntity entity) {
        String interfaceName = 
            "I" 
            + dotnetHelper.genClassName(entity.getName());
        //open file
        open(interfaceName + ".cs");

        //gen imports
        out().println("using System; \n");
        out().println("using no.zenlara.cheetah;");
        // The ArrayList used by collection members comes from System.Collections, so this using is
        // written only when the entity has a collection.
        if(entity.hasCollection()) {
            out().println("using System.Collections;");
        }
        //gen class def
        out().println("namespace " + dotnetNS + " { \n");
        inc();
        // This uses print, not println, because the base type printed next completes the header
        // line, giving public interface I<Name> : ICheetahMessage.
        out().print("public interface " + interfaceName + " : ");
        if(entity.hasSuper()) {
            out().println("I" +  dotnetHelper.genClassName(entity.getSuperName()));
        } else {
            out().println("ICheetahMessage");
        }

        out().println("{");
        inc();
    }

    public void end(IEntity entity) {
        dec();//outdent class def
        out().println("}");
        dec();
        out().println("}"); //close namespace
        close();
    }

    public void visit(IAttribute attribute) {
        // Enum-typed attributes are declared with the class name made from the enum's type name,
        // while other types go through mapTypeName; either way one getter and one setter with a
        // parameter named v are printed.
        if((attribute.getType() instanceof IEnum)) {
            out().println(
                indent()
                +dotnetHelper.genClassName(attribute.getTypeName())
                +" " +dotnetHelper.genGetMethodName(attribute.getName())
                + "();");
            out().println(
                indent()
                +"void "
                +dotnetHelper.genSetMethodName(attribute.getName())
                +"("
                +  dotnetHelper.genClassName(attribute.getTypeName())
                + " v);");
        } else {
            out().println(
                indent()
                +dotnetHelper.mapTypeName(attribute.getTypeName())
                +" " +dotnetHelper.genGetMethodName(attribute.getName())
                + "();");
            out().println(
                indent()
                +"void "
                +dotnetHelper.genSetMethodName(attribute.getName())
                +"("
                +  dotnetHelper.mapTypeName(attribute.getTypeName())
                + " v);");
        }
    }


    public void visit(ICollection collection) {
        // Each collection gets three members: a getter returning the whole ArrayList, an AddTo
        // method taking one element of the mapped element type, and a Set method that replaces the
        // list.
        out().println(
            indent() 
            +"ArrayList " 
            +dotnetHelper.genGetMethodName(collection.getName())
            + "();");
        out().println(
            indent()
            +"void AddTo"
            +dotnetHelper.genClassName(collection.getName())
            + "(" 
            +dotnetHelper.mapTypeName(collection.getTypeName()) 
            + " tmp);");
        out().println(
            indent()
            +"void Set"
            +dotnetHelper.genClassName(collection.getName())
            + "(ArrayList c);");
    }

    public void visit(INode node) {
    }
    
    public void visit(IEnum ie){}
    
    public void finished() {}
}
