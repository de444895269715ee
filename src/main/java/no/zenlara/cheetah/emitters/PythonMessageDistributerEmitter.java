/*
 * Appends, when finished runs, a <name>MessageDistributer class whose OnPacket decodes an incoming
 * packet and hands the object to a listener. OnPacket checks the model number, builds the object
 * from its type id through __msg_defs_other__, fills it with _cheetah_read and calls the receiver
 * method named after the object's class. add_listener must run before OnPacket, since it is what
 * sets self.receiver.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class PythonMessageDistributerEmitter extends SingleStreamEmitter implements IEmitter
{
	private String packageName;
	private int modelNumber;

	PythonMessageDistributerEmitter(IParams params)
	{
		super(params.getPythonDir());
		modelNumber = params.getModelNumber();
		packageName = params.getName();

		openAppend(packageName + ".py");
	}

	private void printClassHeading()
	{
		out().println("class " + packageName + "MessageDistributer:\n");
		out().println("    def add_listener(self, receiver):");
		out().println("        self.receiver = receiver\n");
	}
	
	public void start(IEntity c)
	{
	}

	private void printOnPacket()
	{
		out().println("    def OnPacket(self, packet):");
		out().println("        i = packet.read_integer()");
		// A packet with a different model number is dropped silently, with no error raised.
		out().println("        if i != " + modelNumber + ":");
		out().println("            return");
		out().println("        obj = __msg_defs_other__[packet.read_integer()]()");
		out().println("        obj._cheetah_read(packet)");
		// The receiver has a receive_<entity> method per root entity, as the C++ ireceiver.
		out().println("        func = 'receive_' + obj.__class__.__name__");
		// Looks the method up in the receiver class's own __dict__, so receive_<Class> must be
		// defined on that class itself; an inherited one is not found and the lookup raises
		// KeyError.
		out().println("        self.receiver.__class__.__dict__.__getitem__.__call__(func)(self.receiver, obj)");
		out().println("\n");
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
		printClassHeading();
		printOnPacket();
		close();
	}
}
