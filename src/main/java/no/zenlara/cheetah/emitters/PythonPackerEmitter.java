/*
 * Appends a pack_/unpack_ function pair for each root entity; non-root entities are only reachable
 * nested inside a root. pack_ writes the model number and then calls _cheetah_write, which adds
 * the type id and the fields. unpack_ reads those back in the same order, raising ValueError on a
 * model-number mismatch and TypeError on a type-id mismatch before reading any fields.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class PythonPackerEmitter extends SingleStreamEmitter implements IEmitter
{
	private String packageName;
	private int modelNumber;

	PythonPackerEmitter(IParams params)
	{
		super(params.getPythonDir());
		modelNumber = params.getModelNumber();
		packageName = params.getName();
		openAppend(packageName + ".py");
		out().println("\n\n");
	}

	public void start(IEntity c)
	{
		if (c.isRoot())
		{
			out().println("def pack_" + c.getName() + "(" + c.getName() + "):");
			out().println("    _cheetah_packet = cheetahbuffer.cheetahbuffer()");
			// The model number comes before the type id, the same layout OnPacket in the message
			// distributer expects.
			out().println("    _cheetah_packet.write_integer(" + modelNumber + ")");
			out().println("    " +  c.getName() + "._cheetah_write(_cheetah_packet)");
			out().println("    return _cheetah_packet");
			out().println("\n");
			out().println("def unpack_" + c.getName() + "(buffer):");
			out().println("    _cheetah_packet = cheetahbuffer.cheetahbuffer()");
			out().println("    _cheetah_packet.set_readbuffer(buffer)");
			out().println("    if _cheetah_packet.read_integer() != " + modelNumber + ":");
			out().println("        raise ValueError, 'Cheetah version number mismatch'");
			// Comparing against __msg_defs__ makes a buffer holding a different root type fail
			// here instead of being read with the wrong field layout.
			out().println("    if _cheetah_packet.read_integer() != __msg_defs__["+ c.getName() +"]:");
			out().println("        raise TypeError, 'Cheetah type mismatch'");
			out().println("    _cheetah_" + c.getName() + " = " +  c.getName() + "()");
			out().println("    _cheetah_" + c.getName() + "._cheetah_read(_cheetah_packet)");
			out().println("    return _cheetah_" + c.getName() + "");
			out().println("\n");
		}
		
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
