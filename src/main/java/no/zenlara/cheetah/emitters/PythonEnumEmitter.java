/*
 * Writes each enum as a Python dictionary from upper-cased member name to its position, starting
 * at 0, into <name>.py, opening the file without append; entities and collections produce nothing
 * here.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class PythonEnumEmitter extends SingleStreamEmitter implements IEmitter
{
	PythonEnumEmitter(IParams params)
	{
		super(params.getPythonDir());
		// The first Python emitter to run: it starts the file afresh, and the others append.
		open(params.getName() + ".py");
	}

	public void visit(IEnum e)
	{
		out().println(e.getName() + " = {");
		int count = 0;
		// For an enum Color with red and green this prints {'RED': 0, 'GREEN': 1,}; these
		// positions are the integers that enum fields carry in packets.
		for (Enumeration enm = e.getEnums(); enm.hasMoreElements(); count++) {
		    String name = ((String)enm.nextElement()).toUpperCase(); // Upcase all keys
			out().println("    '" + name + "': " + count + ",");
		}
		out().println("}\n");
	}

	public void visit(IAttribute a)
	{
	}

	public void visit(ICollection c)
	{
	}

	public void visit(INode n)
	{
	}

	public void start(IEntity c)
	{
	}

	public void end(IEntity c)
	{
	}

	public void finished()
	{
		close();
	}
}
