/*
 * Generates a singleton <Model>XMLMessageFactory class. Its create and send methods both delegate
 * to a private createCheetah(Reader). The constructor leaves the createCheetah body open with the
 * indent raised. start and the visit callbacks add nothing to that body. finished writes two
 * closing braces, one for the method and one for the class, then closes the stream.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaXMLFactoryEmitter extends SingleStreamEmitter implements IEmitter
{
    private JavaHelper javaHelper = new JavaHelper();
    private String className;
    private String packageName;

    JavaXMLFactoryEmitter(File outputDir, String packageName, String modelName)
    {
	super(outputDir);

	// A model named "chat" gives ChatXMLMessageFactory, used as both the class name and the file
	// name.
	className = util().firstUpper(modelName) + "XMLMessageFactory";

	this.packageName = packageName;
	open(className + ".java");
        out().println("package " + packageName + ";\n");

	out().println("public class " + className);
	out().println("{\n");
        inc();

	out().println(javaHelper.genSingletonPattern(className));

	out().println(indent() + "public ICheetahMessage create(Reader in) {");
	inc();
	out().println(indent() + "return createCheetah(in);");
	dec();
	out().println(indent() + "}\n");

	out().println(indent() + "public void send(Reader in, String destination) {");
	inc();
	out().println(indent() + "ExampleMessageDistributer.getInstance().send(createCheetah(in), destination);");
	dec();
	out().println(indent() + "}\n");

	// Left open on purpose; the first dec and brace in finished close this method body.
	out().println(indent() + "private ICheetahMessage createCheetah(Reader in) {");
	inc();
    }

    public void start(IEntity entity)
    {
    }

    public void finished()
    {
	dec();
	out().println(indent() + "}");
        // The second dec and brace close the class opened in the constructor.
        dec();
	out().println(indent() + "}");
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
