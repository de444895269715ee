/*
 * Appends an import of cheetahbuffer, then for each entity a create_<Entity> function that builds
 * an instance and passes every attribute, in getAllAttributes order, to its _cheetah_init.
 * Entities with no members get a function that only constructs the class.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class PythonMessageFactoryEmitter extends SingleStreamEmitter implements IEmitter
{
	private String packageName;
	
	PythonMessageFactoryEmitter(IParams params)
	{
		super(params.getPythonDir());
		packageName = params.getName();
		openAppend(packageName + ".py");
		// Written once in the constructor, so the import precedes the functions this emitter adds;
		// the pack_ and unpack_ functions appended to the same file also use cheetahbuffer.
		out().println("from pylib import cheetahbuffer\n\n");
	}

	public void start(IEntity c)
	{
		// Uses hasMembers, the same test genFactoryInit uses to choose between a parameterised and
		// a bare _cheetah_init.
		if (c.hasMembers())
		{
			out().println("def create_" + c.getName() + "(" + createParams(c) + "):");
			out().println("    _cheetah_obj = " + c.getName() + "()");
			out().println("    _cheetah_obj._cheetah_init(" + createParams(c) + ")");
			out().println("    return _cheetah_obj");
		}
		else
		{
			out().println("def create_" + c.getName() + "():");
			out().println("    return " + c.getName() + "()");
		}
		out().println("\n");
	}
	
	/**
	 * Builds the name list from getAllAttributes, the same order as the _cheetah_init signature,
	 * so each argument lands in the matching parameter.
	 */
	private String createParams(IEntity c)
	{
		StringBuffer s = new StringBuffer();
		Enumeration e = c.getAllAttributes();
		while (e.hasMoreElements())
		{
			IAttribute a = (IAttribute)e.nextElement();
			s.append(a.getName());
			if (e.hasMoreElements()) s.append(", ");
		}
		
		return s.toString();
	}
	
	public void visit(IEnum e)
	{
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

	public void end(IEntity c)
	{
	}

	public void finished()
	{
		close();
	}
}
