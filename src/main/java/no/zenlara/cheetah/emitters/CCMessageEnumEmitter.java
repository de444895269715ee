/*
 * Writes msgdefs.h, which holds the message_defs enum and the per-entity pointer typedefs that the
 * other generated C++ files include. The constructor writes the include guard, the includes and
 * the opening of the enum. Each start call adds one enumerator and buffers declarations for its
 * entity. finished closes the enum, appends the buffered typedefs and the guard end, and closes
 * the file.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCMessageEnumEmitter extends SingleStreamEmitter implements IEmitter
{
	private CCHelper ccHelper;
	/**
	 * True until the first entity is written, so the enumerator list gets separators only between
	 * items.
	 */
	private boolean start;
	private String name;
	private String typeDefs;
	
	CCMessageEnumEmitter(File out, String name)
	{
		super(out);
		this.name = name;
		typeDefs = new String();
		ccHelper = new CCHelper();
		open("msgdefs.h");
		out().println("/** -*-C++-*- */\n");
		out().println("#ifndef "+ name.toLowerCase()+"_msgdefs_h");
		out().println("#define "+ name.toLowerCase()+"_msgdefs_h\n\n");

		out().println("#include <memory>");
		out().println("#include <fastlib/util/bytearray.h>");
		out().println("#include <boost/shared_ptr.hpp>\n\n");
		out().println("//If we could require boost in fastlib this would not be needed");
		out().println("namespace fast {");
		out().println("  namespace util {");
		out().println("    typedef boost::shared_ptr<bytearray> bytearray_sptr;");
		out().println("  }");
		out().println("}\n");

		out().println("namespace "+name+" {");
		inc();
		out().println(indent()+ "enum message_defs {\n");
		inc();
		start = true;
	}
	
	public void end(IEntity e){}

	/**
	 * Unlike the other emitters, this runs for every entity, not only root ones.
	 */
	public void start(IEntity node)
	{  
		// Later entities print the comma before their own name, so no trailing comma follows the
		// last enumerator.
		if(start) start=false;
		else out().println( "," );
        out().print(indent() +ccHelper.mapMessageEnum(node.getName()));
		
		// For an entity named Order this adds class iorder; plus the typedefs iorder_sptr
		// (boost::shared_ptr) and iorder_ptr (std::auto_ptr).
		typeDefs += "  class i"+node.getName().toLowerCase()+";\n";
		typeDefs += "  typedef boost::shared_ptr<i"+node.getName().toLowerCase()+"> i"+node.getName().toLowerCase()+"_sptr;\n";
		typeDefs += "  typedef std::auto_ptr<i"+node.getName().toLowerCase()+"> i"+node.getName().toLowerCase()+"_ptr;\n\n";
	}

	public void visit(INode node){}
	public void visit(IAttribute node){}
	public void visit(ICollection node){}
	public void visit(IEnum node){}

	public void finished()
	{
		// These two dec calls undo the two inc calls in the constructor.
		dec();
		out().println( "\n"+indent() +  "};\n" );
		dec();
		out().println( "\n");
		out().println( typeDefs );
		out().println( "\n};\n");
		out().println( "#endif //"+ name.toLowerCase()+"_msgdefs_h");
		close();
	}
	
}
