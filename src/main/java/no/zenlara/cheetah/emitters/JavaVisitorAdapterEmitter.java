/*
 * Generates an abstract <Name>VisitorAdapter that implements I<Name>Visitor with an empty body for
 * each method, so subclasses override only what they need. The constructor opens the class and
 * writes the no-argument constructor and collectionStart. start adds a visit and an exit method
 * for every entity, root or not. finished closes the class and the stream. Its methods must stay
 * in step with JavaVisitorInterfaceEmitter.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaVisitorAdapterEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper;
    private String name;
    private String packageName;

    JavaVisitorAdapterEmitter(File outputDir, String packageName, String name)
    {
        super(outputDir);

	this.name = name;
	javaHelper = new JavaHelper();
	this.packageName = packageName;

	open(util().firstUpper(name) + "VisitorAdapter.java");
        out().println("package " + packageName + ";\n");
	out().println("abstract public class " + util().firstUpper(name) + "VisitorAdapter implements I" + util().firstUpper(name) + "Visitor");
	out().println("{");
	inc();
	out().println(indent() + "public " + util().firstUpper(name) + "VisitorAdapter() { }");

	out().println(indent() + "public void collectionStart(String name) { }");
    }

    public void start(IEntity entity)
    {
	// This is the same visit/exit pair that the interface declares for each entity, which keeps
	// the adapter a complete implementation.
	out().println(indent() + "public void visit(I" + javaHelper.genClassName(entity.getName()) + " entity) { }");
	out().println(indent() + "public void exit (I" + javaHelper.genClassName(entity.getName()) + " entity) { }");	
    }

    public void finished()
    {
	// Returns to the indent level the constructor raised before it writes the closing brace.
	dec();
	out().println("}\n");
	close();
    }

    public void end(IEntity entity) 
    {
    }


    public void visit(IEnum ienum)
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
}
