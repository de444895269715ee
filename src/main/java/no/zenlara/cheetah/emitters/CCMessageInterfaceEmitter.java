/*
 * Writes two abstract C++ interfaces, ireceiver.h and isender.h. The constructor opens both
 * classes up to their virtual destructors. Each root entity adds a pure virtual receive method to
 * one and a send method to the other. finished closes both classes and namespaces and closes the
 * files.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCMessageInterfaceEmitter extends DualStreamEmitter implements IEmitter
{
	private CCHelper ccHelper;
	private String name;

	CCMessageInterfaceEmitter(File out, String name)
	{
		super(out);
		this.name = name;
		ccHelper = new CCHelper();
		openFirst("ireceiver.h");
		first().println(ccHelper.genHFileHeader(name+"_ireceiver"));
		first().println("#include \"messagesfwd.h\"\n");
		first().println("namespace "+name+" {\n");
		inc();

		first().println(indent()+ "/** @interface */");
		first().println(indent() + "class ireceiver");
		first().println(indent() + "{");
		first().println(indent() + "public:");
			
		openSecond("isender.h");
		second().println(ccHelper.genHFileHeader(name+"isender"));
		second().println("#include \"messagesfwd.h\"\n");
		// Both streams share one indent level, so this dec and the inc after it net to zero. The
		// namespace line itself is printed without indent.
		dec();
		second().println("namespace "+name+" {\n");
		inc();

		second().println(indent()+ "/** @interface */");
		second().println(indent() + "class isender");
		second().println(indent() + "{");
		second().println(indent() + "public:");
        
        // Members of both classes sit at level two from here until finished.
        inc();
        first().println(indent()+"virtual ~ireceiver() {}");
        second().println(indent()+"virtual ~isender() {}");
        
	}

	public void end(IEntity e){}

	public void start(IEntity node)
	{
		// For a root entity Order this emits receive_order(iorder& order) in ireceiver and
		// send_order(iorder& order, const std::string& destination), returning int, in isender.
		if (node.isRoot())
		{
			first().println(indent()+ "virtual void receive_" + node.getName().toLowerCase()+"(" +
							"i"+node.getName().toLowerCase() + "& "+node.getName().toLowerCase()+ ") = 0;");
			second().println(indent()+ "virtual int send_" + node.getName().toLowerCase()+"(" +
							 "i"+node.getName().toLowerCase() + "& "+node.getName().toLowerCase()+
							 ", const std::string& destination) = 0;");
		}
	}

	public void visit(INode node){}

	public void visit(IAttribute node){}

	public void visit(ICollection node){}

	public void visit(IEnum node){}

	public void finished()
	{
		dec();
		first().println( indent() + "};\n" );
		dec();
		first().println("};\n");
		first().println(ccHelper.genHFileFooter(name+"_ireceiver"));
		closeFirst();
		// The level reached zero after closing ireceiver, so it goes back to one for isender's
		// closing brace.
		inc();
		second().println( indent() + "};\n" );
		dec();
		second().println("};\n");
		second().println(ccHelper.genHFileFooter(name+"isender"));
		closeSecond();
	}
}
