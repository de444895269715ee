/*
 * Generates one Python class per entity into the shared <name>.py file and, once all entities are
 * done, appends two dictionaries that map each class to a numeric type id and back. For each
 * entity, start writes __init__, _cheetah_init, _cheetah_write and _cheetah_read, then a getter
 * and setter for each of the entity's own attributes. The generated write and read methods look up
 * __msg_defs__ and __msg_defs_other__ when they run, which is why finished can write those
 * dictionaries after every class. The visit callbacks and end write nothing.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAtomic;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;
import no.zenlara.cheetah.ast.StringGeneratorAdapter;

class PythonEntityEmitter extends SingleStreamEmitter implements IEmitter
{

	PythonEntityEmitter(IParams params)
	{
		super(params.getPythonDir());
		// Opens in append mode so the Python emitters' output builds up in one file;
		// PythonEnumEmitter opens the same name without append.
		openAppend(params.getName() + ".py");
	}

	public void start(IEntity e)
	{
		// The superclass name goes in the parentheses so Python inheritance follows the entity
		// hierarchy; genInit and genFactoryInit then call the base methods by that name.
		if (e.hasSuper())
			out().println("class " + e.getName() + "(" + e.getSuperName() + "):");
		else
			out().println("class " + e.getName() + ":");

		out().println("");

		genInit(e);
		genFactoryInit(e);
		genWrite(e);
		genRead(e);
		
		Enumeration enm = e.getAttributes();
		while (enm.hasMoreElements())
			genGetSet((IAttribute)enm.nextElement());
		
		out().println("");
	}
	
	/**
	 * The setter assigns through createTypeCheck, so an int attribute named count gives
	 * "self.count = int(count)", converting the argument as it is stored.
	 */
	private void genGetSet(IAttribute a)
	{
		out().println("    def get_" + a.getName() + "(self):");
		out().println("        return self." + a.getName());
		out().println("");
		out().println("    def set_" + a.getName() + "(self, " + a.getName() +"):");
		out().println("        self." + a.getName() + " = " + createTypeCheck(a));
		out().println("");
	}
	
	private void genInit(IEntity e)
	{
		out().println("    def __init__(self):");
		if (e.hasSuper())
			out().println("        " + e.getSuperName() + ".__init__(self)");
		else
		{
			// With no base to call, pass keeps the Python method body from being empty.
			out().println("        pass");
		}
		
		out().println("");
	}
	
	private void genFactoryInit(IEntity e)
	{
		// Takes every attribute, inherited and own, from getAllAttributes;
		// PythonMessageFactoryEmitter builds create_ arguments from the same enumeration, so
		// positions line up.
		if (e.hasMembers())
			out().println("    def _cheetah_init(self, " + createParamsList(e.getAllAttributes()) + "):");
		else
			out().println("    def _cheetah_init(self):");

		// Inherited attributes are forwarded to the base's _cheetah_init; an entity with a super
		// but no inherited attributes still chains to the base with no arguments.
		if (e.getInheritedAttributes().hasMoreElements())
			out().println("        " + e.getSuperName() + "._cheetah_init(self, " + createParamsList(e.getInheritedAttributes()) + ")");
		else if (e.hasSuper()) out().println("        " + e.getSuperName() + "._cheetah_init(self)");
		else
		{
			// pass is needed only when there is no super and no own attribute, because otherwise
			// the base call or the assignments fill the body.
			if (!e.getAttributes().hasMoreElements())
				out().println("        pass");
		}

		for (Enumeration enm = e.getAttributes(); enm.hasMoreElements();)
		{
			IAttribute a = (IAttribute)enm.nextElement();
			// Only the entity's own attributes are assigned here, with conversion; inherited ones
			// are set by the chained base call.
			out().println("        self." + a.getName() + " = " + createTypeCheck(a));
		}

		out().println("");
	}
	
	/**
	 * The object's type id is written first, then every attribute from getAllAttributes, so
	 * inherited fields are written directly here rather than through the base's _cheetah_write.
	 */
	private void genWrite(IEntity e)
	{
		StringGeneratorAdapter gen = new StringGeneratorAdapter() {
			private String map(String s) {
				// Turns an atomic type name into the packet writer method name; bytearray uses
				// write_string, the same as string.
				if (s == "int")
				    return "write_integer";
				else if (s == "float")
				    return "write_float";
				else if (s == "string")
				    return "write_string";
				else if (s == "bool")
				    return "write_boolean";
				else if (s == "bytearray")
    				return "write_string";
				else if (s == "longint")
				    return "write_longinteger";
				else
				    return"ERROR";
			}

			private String genAtomic(IAttribute a)
			{
				return "        packet." + map(a.getTypeName()) + "(self." + a.getName() + ")";	
			}
		
			private String genObject(IAttribute a)
			{
				return "        self." + a.getName() + "._cheetah_write(packet)";

			}

			public String gen(IAttribute a)
			{
				String s = "";
				// Enums go out as integers; any other non-atomic type is written by its own
				// _cheetah_write, which puts its type id before its fields.
				if (a.getType() instanceof IAtomic)
					s += genAtomic(a);
				else if (a.getType() instanceof IEnum)
				{
					s += "        packet.write_integer(self." + a.getName() + ")";
				}
				else s += genObject(a);
		
				return s;
			}

			public String gen(ICollection c)
			{
				// A collection is written as its length followed by each element, using the same
				// rule per element as a single attribute.
				String s = "        packet.write_integer(len(self." + c.getName() + "))\n";
				s += "        for e in self." + c.getName() + ":\n";
				if (c.getType() instanceof IAtomic)
					s += "            packet." + map(c.getTypeName()) + "(e)";
				else if (c.getType() instanceof IEnum)
					s += "            packet.write_integer(e)";
				else
					s += "            e._cheetah_write(packet)";
				return  s;
			}
		};
			
		out().println("    def _cheetah_write(self, packet):");
		out().println("        packet.write_integer(__msg_defs__[" + e.getName() + "])");

		for (Enumeration enm = e.getAllAttributes(); enm.hasMoreElements(); )
			out().println(((IAttribute)enm.nextElement()).genString(gen));

		out().println("");
	}

	/**
	 * Mirrors genWrite field for field but reads no type id up front, because the caller
	 * (OnPacket, unpack_ or the nested-object reader) has already read it to choose the class.
	 */
	private void genRead(IEntity e)
	{
		StringGeneratorAdapter gen = new StringGeneratorAdapter() {
			private String map(String s) {
				if (s == "int")
				    return "read_integer";
				else if (s == "float")
				    return "read_float";
				else if (s == "string")
				    return "read_string";
				else if (s == "bool")
				    return "read_boolean";
				else if (s == "bytearray")
				    return "read_string";
				else if (s == "longint")
				    return "read_longinteger";
				else
				    return "ERROR";
			}

			private String genAtomic(IAttribute a)
			{
				return "        self." + a.getName() + " = packet." + map(a.getTypeName()) + "()";	
			}

			private String genVirtualConstructor(Enumeration values, String indent) {
				// Generate a virtual constructor for materializing classes derived from e
				String code = indent + "obj = __msg_defs_other__[packet.read_integer()]()\n";
				code +=       indent + "obj._cheetah_read(packet)\n";
				return code;
			}

			public String gen(IAttribute a)
			{
				String s = "";
				if (a.getType() instanceof IAtomic)
					s += genAtomic(a);
				else if (a.getType() instanceof IEnum)
				{
					s += "        self." + a.getName() + " = packet.read_integer()";
				}
				else {
					// Objects are read through their type id
					IEntity e = (IEntity)a.getType();
					s += genVirtualConstructor(e.getSubs(), "        ");
					s += "        self." + a.getName() + " = obj";
				}
		
				return s;
			}

			public String gen(ICollection c)
			{
				String s = "";
				// Reads the length written by the collection branch of genWrite, then that many
				// elements.
				s += "        i = packet.read_integer()\n";
				s += "        self." + c.getName() + " = []\n";
				s += "        for e in xrange(i):\n";

				if (c.getType() instanceof IAtomic) {
					// Primitive or string
					s += "            self." + c.getName() + ".append(packet." + map(c.getTypeName()) + "())";
				}
				else if (c.getType() instanceof IEntity) {
					// Object
					s += genVirtualConstructor(((IEntity) c.getType()).getSubs(), "            ");
					s += "            self." + c.getName() + ".append(obj)";
				}
				else {
					// Enum
					s += "            self." + c.getName() + ".append(packet.read_integer())";
				}
				return  s;
			}
		};
			
		out().println("    def _cheetah_read(self, packet):");
		Enumeration enm = e.getAllAttributes();
		if (enm.hasMoreElements())
			for (; enm.hasMoreElements(); )
				out().println(((IAttribute)enm.nextElement()).genString(gen));
		else
			out().println("        pass"); // Empty instance
		out().println("");
	}
	
	/**
	 * Collections and non-atomic attributes pass through as plain names; atomic ones are wrapped
	 * in a Python conversion, with string and bytearray becoming str and longint becoming long.
	 */
	private String createTypeCheck(IAttribute a)
	{
		if (a instanceof ICollection) 
		{
			return a.getName(); 
		}
		else if (a.getType() instanceof IAtomic)
		{
			String tmp = "";
			if (a.getTypeName() == "string") tmp = "str";
			else if (a.getTypeName() == "int") tmp = "int";
		    else if (a.getTypeName() == "float") tmp = "float";
			else if (a.getTypeName() == "bool") tmp = "bool";
			else if (a.getTypeName() == "bytearray") tmp = "str";
        	else if (a.getTypeName() == "longint") tmp = "long";
			else tmp = "ERROR";
			return tmp + "(" + a.getName() + ")";
		}
		else 
		{
			return a.getName();
		}
		
	}
	
	
	/**
	 * Joins the attribute names with ", "; an empty enumeration gives an empty string, so callers
	 * use a no-argument signature when there are no members.
	 */
	private String createParamsList(Enumeration e)
	{
		StringBuffer s = new StringBuffer();
		while (e.hasMoreElements())
		{
			IAttribute a = (IAttribute)e.nextElement();
			s.append(a.getName());
			if (e.hasMoreElements()) s.append(", ");
		}
		
		return s.toString();
	}

	/**
	 * Ids are positions in getEntities order starting at 0; genMessageDefDictOther walks the same
	 * order, so the two dictionaries are inverses, e.g. entities A and B give {A : 0, B : 1} and
	 * {0 : A, 1 : B}.
	 */
	private void genMessageDefDict(Enumeration ents)
	{
		// Generate a dictionary of message type id's for lookup
		out().print("__msg_defs__ = { ");
		// Seventeen spaces, the width of "__msg_defs__ = { ", so each later entry lines up under
		// the first.
		String padding = "                 ";
		int count = 0;
		while (ents.hasMoreElements()) {
			IEntity e = (IEntity)ents.nextElement();
			out().print(e.getName() + " : ");
			out().print(count);
			if (ents.hasMoreElements()) out().print(",\n" + padding);
			count++;
		}
 		out().println(" }");
	}

	private void genMessageDefDictOther(Enumeration ents)
	{
		// Generate a dictionary from message type id's to classes
		out().print("\n\n__msg_defs_other__ = { ");
		// Twenty-three spaces, the width of "__msg_defs_other__ = { ", aligning later entries
		// under the first.
		String padding = "                       ";
		int count = 0;
		while (ents.hasMoreElements()) {
			IEntity e = (IEntity)ents.nextElement();
			out().print(count);
			out().print(" : " + e.getName());
			if (ents.hasMoreElements()) out().print(",\n" + padding);
			count++;
		}
 		out().print(" }");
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

	/**
	 * The dictionaries come after all classes because they name the class objects, which Python
	 * needs defined first.
	 */
	public void finished()
	{
		genMessageDefDict(ASTFactory.instance().getAST().getEntities());
		genMessageDefDictOther(ASTFactory.instance().getAST().getEntities());
		close();
	}
}
