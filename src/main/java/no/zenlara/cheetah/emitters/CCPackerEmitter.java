/*
 * Generates a C++ packer class for a model into packer.h and packer.cpp. For each root entity,
 * start builds a static pack method that writes the model number and the entity into a new packet.
 * It also builds a static unpack method that checks the model number and message type read from a
 * stream and then constructs the entity. The declarations collect in hPack and hUnpack and both
 * definitions in cppSend. finished writes the header and then the source from these buffers.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCPackerEmitter extends DualStreamEmitter implements IEmitter
{
	private CCHelper ccHelper;
	private String includes;
	private String switches; 
	private String hPack;
	private String hUnpack;
	/**
	 * Holds pack and unpack definitions in entity order, pack before unpack for each entity.
	 */
	private String cppSend;
	private String name;
	private int modelNumber;
	
	CCPackerEmitter(File out, String name, int modelNumber)
	{
		super(out);
		this.name = name;
		this.modelNumber = modelNumber;
		ccHelper = new CCHelper();
		openFirst("packer.h");
		openSecond("packer.cpp");		
		includes = new String();
		switches = new String();
		hPack = new String();
		hUnpack = new String();
		cppSend = new String();
	}
	
	
	/**
	 * The inc and dec calls net to zero per entity, so every method body starts at indent level
	 * one.
	 */
	public void start(IEntity node)
	{
		if (node.isRoot())
		{
			includes += "#include \"" + node.getName().toLowerCase() + ".h\"\n";
			inc(); inc();
			switches += indent()+  "case " + ccHelper.mapMessageEnum(node.getName())+": {\n";
			inc();
			switches += indent() + "i" + node.getName().toLowerCase() + "_ptr entity(new " + node.getName() +"(in));\n";
			switches += indent() + "return entity;\n";
			switches += indent()+ "break;\n";
			dec();
			switches += indent()+ "}\n";

			dec();
			final String aEntity = "a_" + node.getName().toLowerCase();
            
			// The throw() specification is repeated verbatim in the declaration and the
			// definition, as C++ requires.
			final String packSignature = "pack_" + node.getName().toLowerCase() + "(const i" +  node.getName().toLowerCase() + "& "+aEntity+") throw()";

			inc();
			hPack += indent() + "static packet_ptr "+packSignature+";\n";
			dec(); dec();
			cppSend += "packet_ptr packer::"+ packSignature+"\n";
			cppSend += "{\n";
			inc();
			cppSend += indent()+ "//Fast_Packet* packet = new Fast_Packet();\n";
			// The packet_ptr owns the packet and gives it up to the caller on return.
			cppSend += indent()+ "packet_ptr packet(new Fast_Packet());\n";
			// The braces end the output stream's lifetime before the packet is returned.
			cppSend += indent()+ "{\n";
			inc();
			cppSend += indent()+ "Fast_DataOutputStream stream(*packet);\n";
			cppSend += indent()+ "stream.Write("+modelNumber+");\n";
			cppSend += indent()+ aEntity+".WriteObject(stream);\n";
			dec();
			cppSend += indent()+ "}\n";
			cppSend += indent()+ "return packet;;\n";
			dec();
			cppSend += "}\n\n\n";
			

			// For Order this gives unpack_order(Fast_InputStream& input_stream)
			// throw(cheetah::version_error), returning iorder_sptr.
			final String unpackSignature = "unpack_" + node.getName().toLowerCase() + "(Fast_InputStream& input_stream) throw(cheetah::version_error)";

			inc();inc();
			hUnpack += indent() + "static i"+node.getName().toLowerCase()+"_sptr "+unpackSignature+";\n";
			dec();dec();
 			
 			cppSend += "i"+node.getName().toLowerCase()+"_sptr packer::"+ unpackSignature+"\n";
			cppSend += "{\n";
			inc();
			cppSend += indent()+ "Fast_DataInputStream in(input_stream);\n";
			cppSend += indent()+ "int packetType;\n";
			cppSend += indent()+ "in >> packetType;\n";
			// With model number 7 and a stream starting with 5, the thrown message reads: Wrong
			// modelnumber on entity 'Order' it should be 7 instead of 5.
			cppSend += indent()+ "if(packetType != "+modelNumber+") {\n";
			cppSend += indent()+ "  std::stringstream ss;\n";
			cppSend += indent()+ "  ss << \"Wrong modelnumber on entity '"+node.getName()+"' it should be \";\n";
			cppSend += indent()+ "  ss << \""+modelNumber+" instead of \" << packetType;\n";
			cppSend += indent()+ "  throw cheetah::version_error(ss.str());\n";
			cppSend += indent()+ "}\n";
			
			cppSend += indent()+ "int typeInt;\n";
			cppSend += indent()+ "in >> typeInt;\n";
			cppSend += indent()+ "message_defs type = static_cast<message_defs>(typeInt);\n";
			// A packet of the right model but holding another entity type also fails, with an
			// empty message.
			cppSend += indent()+ "if (type != "+ ccHelper.mapMessageEnum(node.getName()) + ") {\n";
			cppSend += indent()+ "  throw cheetah::version_error(\"\");\n";
			cppSend += indent()+ "}\n";
			// Construction reads the rest of the entity from the same input stream.
			cppSend += indent()+ "i"+node.getName().toLowerCase() + "_sptr entity(new " + node.getName().toLowerCase()  +"(in));\n";
			cppSend += indent()+ "return entity;\n";
			dec();
			cppSend += "}\n\n";
		}
	}
	
	public void visit(INode node){}
	
	public void visit(IAttribute node){}
	
	public void visit(ICollection node){}
	
	public void visit(IEnum node){}
	
	public void end(IEntity e){}
	/**
	 * Must follow every start call, since both files are written from the buffers and closed.
	 */
	public void finished()
	{ 
		genHFile();
		genCppFile();
		
	}
	
	private void genHFile()
	{
		first().println(ccHelper.genHFileHeader(name+"_packer"));
		first().print(includes);
		first().println("#include \"cheetah/versionerror.h\"");
		// Forward declarations are enough in the header because these classes appear only by
		// reference or through the auto_ptr typedef.
		first().println("class Fast_Packet;");
		first().println("class Fast_InputStream;");
		first().println("#include \"msgdefs.h\"\n");
		first().println("#include <memory>\n\n");

		// packet_ptr is declared outside the model namespace, at global scope.
		first().println("typedef std::auto_ptr<Fast_Packet> packet_ptr;\n\n");
		first().println("namespace "+name+" {\n");
		inc();
		first().println(indent() + "class " + "packer " );
		first().println(indent() + "{");
		first().println(indent() + "public:");
		inc();
        first().println(indent()+ "explicit packer();");
		first().println(indent()+ "virtual ~packer() throw() {}\n");
        first().println(hPack);
		first().println(hUnpack);
		dec();
		first().println(indent() + "};\n\n");
		dec();
		first().println("};");
		first().println(ccHelper.genHFileFooter(name+"_packer"));
		closeFirst();
	}
	
	private void genCppFile()
	{
		second().println(ccHelper.genCCFileHeader("packer"));
		second().println("#include \"packer.h\"\n");
		second().println("#include \"fastlib/io/dataoutputstream.h\"");
		second().println("#include \"fastlib/net/packet.h\"");
		second().println("#include \"fastlib/io/datainputstream.h\"\n");
		second().println("#include <sstream>");
		second().println("namespace "+name+" {\n\n");
		second().println(indent()+"packer::packer()");
		second().println(indent()+"{");
		second().println(indent()+"}\n");
		second().println("");
		second().println(cppSend);
		second().println("}\n");
		closeSecond();
	}
	
}
