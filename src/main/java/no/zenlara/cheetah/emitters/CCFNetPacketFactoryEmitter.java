/*
 * Generates an FNET packet factory in C++. The header fnetpacketfactory.h declares
 * FNetPacketFactory, and its source file has a CreatePacket switch that maps each root entity's
 * upper-cased name to a new instance of that entity. The constructor writes the whole header and
 * opens the switch in the source, start() adds one case per root entity, and finished() closes the
 * switch, the function and the namespace. Calls must therefore go: constructor, then start() for
 * each entity, then finished() once.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCFNetPacketFactoryEmitter extends DualStreamEmitter implements IEmitter
{
	private CCHelper   ccHelper;
	private String     name;
	
	CCFNetPacketFactoryEmitter(IParams params)
	{
		super(params.getCCDir());
		ccHelper = new CCHelper();
		name = params.getName();		
		genHeader();
		openSecond("fnetpacketfactory.cpp");
		second().println("#include \"msgdefs.h\"");
		second().println("#include \"messages.h\"\n");
		second().println("#include \"fnetpacketfactory.h\"\n\n");
		second().println("class FNET_Packet;\n");
		second().println("namespace " + name + " {\n");
		second().println("FNET_Packet* FNetPacketFactory::CreatePacket(uint32_t pcode)");
		second().println("{");
		// This inc() lasts until finished(), so every case line is indented inside the function
		// body.
		inc();
		second().println(indent() + "switch(pcode) {");
	}
	
	private void genHeader() 
	{
	  openFirst("fnetpacketfactory.h");
		first().println(ccHelper.genHFileHeader(name + "fnetpacketfactory"));
		first().println("#include \"fnet/ipacketfactory.h\"\n");
		first().println("class FNET_Packet;\n");
		first().println("namespace " + name + " {\n");
		inc();
		first().println(indent() + "class FNetPacketFactory : public FNET_IPacketFactory ");
		first().println(indent() + "{");
		first().println(indent() + "public:");
		inc();
		first().println(indent() + "FNET_Packet *CreatePacket(uint32_t pcode);");
		dec();
		first().println(indent() + "};\n");
		dec();
		first().println(indent() + "};\n");
		first().println(ccHelper.genHFileFooter(name + "fnetpacketfactory"));
		closeFirst();
	}	
	
	public void start(IEntity entity) 
	{
	  // Only root entities get a case. For example, an entity Login gives "case LOGIN: return new
	  // Login();".
	  if(entity.isRoot())
	  {
	    second().println(indent() + "case " + entity.getName().toUpperCase() + ": return new " + 
	          entity.getName() + "();");
	  }		
	}
	
	public void finished() 
	{
		second().println(indent() + "}");
		// A code with no case leaves the switch and yields NULL.
		second().println(indent() + "return NULL;");
		// Undoes the inc() from the constructor, so the closing brace lines up with the function
		// head.
		dec();
		second().println(indent() + "}\n");
		second().println(indent() + "}");
		closeSecond();
	}
	
	public void end(IEntity entity){}
	public void visit(IEnum enumType){}
	public void visit(IAttribute attr){}
  public void visit(ICollection col){}
  public void visit(INode node){}
}
