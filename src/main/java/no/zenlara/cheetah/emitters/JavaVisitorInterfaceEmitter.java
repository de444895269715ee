/*
 * Generates the I<Name>Visitor interface. The constructor opens it and declares collectionStart.
 * start adds a visit and an exit signature for every entity, and finished closes the interface and
 * the stream. The adapter emitter writes an empty body for each of these signatures, so the two
 * must change together.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaVisitorInterfaceEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper;
    private String name;
    private String packageName;

    JavaVisitorInterfaceEmitter(File outputDir, String packageName, String name)
    {
        super(outputDir);

	this.name = name;
	javaHelper = new JavaHelper();
	this.packageName = packageName;

	open("I" + util().firstUpper(name) + "Visitor.java");
        out().println("package " + packageName + ";\n");
	out().println("public interface I" + util().firstUpper(name) + "Visitor");
	out().println("{");
	inc();
	// Declared once, ahead of every entity method, whether or not the model has any collections.
	out().println(indent() + "void collectionStart(String name);");
    }

    public void start(IEntity entity)
    {
	// These signatures must match the adapter's text exactly, or the generated adapter no longer
	// implements this interface.
	out().println(indent() + "void visit(I" + javaHelper.genClassName(entity.getName()) + " entity);");
	out().println(indent() + "void exit (I" + javaHelper.genClassName(entity.getName()) + " entity);");	
    }

    public void finished()
    {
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
