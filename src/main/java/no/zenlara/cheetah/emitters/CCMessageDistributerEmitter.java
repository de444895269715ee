/*
 * Generates the C++ message_distributer class for a model into messagedistributer.h and
 * messagedistributer.cpp. Each start call on a root entity adds to four text buffers: an include
 * line, a switch case that rebuilds the entity from the input stream and hands it to the receiver,
 * and the declaration and definition of a send method that packs the entity into a packet.
 * Non-root entities and the visit and end callbacks add nothing. finished writes both files around
 * these buffers, so it has to follow every start call.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class CCMessageDistributerEmitter extends DualStreamEmitter implements IEmitter
{
	private CCHelper ccHelper;
	/**
	 * The four buffers start empty and grow once per root entity; they reach the files only in
	 * finished.
	 */
	private String includes;
	private String switches; 
	private String hSend;
	private String cppSend;
	private String name;
	/**
	 * Written as the first int of every outgoing packet and compared against the first int of
	 * every incoming one.
	 */
	private int modelNumber;
	
	CCMessageDistributerEmitter(File out, String name, int modelNumber)
	{
		super(out);
		this.name = name;
		this.modelNumber = modelNumber;
		ccHelper = new CCHelper();
		openFirst("messagedistributer.h");
		openSecond("messagedistributer.cpp");		
		includes = new String();
		switches = new String();
		hSend = new String();
		cppSend = new String();
	}
	
	
	/**
	 * The inc and dec calls here net to zero, so the shared indent level is the same after each
	 * entity. Switch cases are built at levels two and three to line up inside the generated
	 * OnPacket switch, and the send body at level one.
	 */
	public void start(IEntity node)
	{
		if (node.isRoot())
		{
			includes += "#include \"" + node.getName().toLowerCase() + ".h\"\n";
			inc(); inc();
			// For a root entity named Order, this case builds an order from the stream and calls
			// _receiver->receive_order with it.
			switches += indent()+  "case " + ccHelper.mapMessageEnum(node.getName())+": {\n";
			inc();
			switches += indent() + node.getName().toLowerCase() + " entity(in);\n";
			switches += indent() + "_receiver->receive_" + node.getName().toLowerCase()+"(entity);\n";
			switches += indent()+ "break;\n";
			dec();
			switches += indent()+ "}\n";

			dec();
			final String aEntity = "a_" + node.getName().toLowerCase();
            
			// For Order this gives send_order(iorder& a_order, const std::string& destination),
			// used both in the header and in the definition.
			final String sendSignature = "send_" + node.getName().toLowerCase() + "(i" +  node.getName().toLowerCase() + "& "+aEntity+", const std::string& destination)";

			inc();
			hSend += indent() + "int  " + sendSignature+";\n";
			
			dec(); dec();
			cppSend += "int message_distributer::"+ sendSignature+"\n";
			cppSend += "{\n";
			inc();
			cppSend += indent()+ "Fast_Packet* packet = new Fast_Packet();\n";
			// The inner braces end the output stream's lifetime before the packet is sent.
			cppSend += indent()+ "{\n";
			inc();
			cppSend += indent()+ "Fast_DataOutputStream stream(*packet);\n";
			// The model number goes first so the receiving OnPacket can discard packets from
			// another model before it reads anything else.
			cppSend += indent()+ "stream.Write("+modelNumber+");\n";
			cppSend += indent()+ aEntity+".WriteObject(stream);\n";
			dec();
			cppSend += indent()+ "}\n";
			cppSend += indent()+ "return _sender->Send(packet, destination.c_str());\n";
			dec();
			cppSend += "}\n";
		}
	}
	
	public void visit(INode node){}
	
	public void visit(IAttribute node){}
	
	public void visit(ICollection node){}
	
	public void visit(IEnum node){}
	
	public void end(IEntity e){}
	/**
	 * The header is written before the source; each closes its stream, so this can run only once.
	 */
	public void finished()
	{ 
		genHFile();
		genCppFile();
		
	}
	
	private void genHFile()
	{
		first().println(ccHelper.genHFileHeader(name+"_message_distributer"));
		first().print(includes);
		first().println("#include \"fastlib/net/transport/ipacketlistener.h\"");
		first().println("#include \"fastlib/net/transport/ipacketsender.h\"");
		first().println("#include \"ireceiver.h\"\n");
		first().println("#include \"isender.h\"\n");
		first().println("#include \"msgdefs.h\"\n");
		first().println("namespace "+name+" {\n");
		inc();
		first().println(indent() + "class " + "message_distributer : " +
						"public Fast_IPacketListener, public isender");
		first().println(indent() + "{");
		first().println(indent() + "private:");
		inc();
		first().println(indent() + "ireceiver*          _receiver;");
		first().println(indent() + "Fast_IPacketSender* _sender;");
		dec();
		first().println(ccHelper.genHFileFactory("message_distributer"));
		inc();
		first().println(indent() + "void OnPacket(Fast_Packet* packet, const char* destination);");
		first().println(indent() + "void add_listener(ireceiver* receiver);");
		first().println(indent() + "void add_packet_sender(Fast_IPacketSender* sender);");
		first().println(hSend);
		dec();
		first().println(indent() + "};");
		dec();
		first().println("};");
		first().println(ccHelper.genHFileFooter(name+"_message_distributer"));
		closeFirst();
	}
	
	private void genCppFile()
	{
		second().println(ccHelper.genCCFileHeader("messagedistributer"));
		second().println("#include \"messagedistributer.h\"");
		second().println("#include \"fastlib/io/datainputstream.h\"\n");
		second().println("#include \"fastlib/io/dataoutputstream.h\"\n\n");
		second().println("#include \"fastlib/net/packet.h\"\n\n");
		second().println("namespace "+name+" {\n\n");
		// Both pointers start as NULL, which OnPacket tests before it dispatches.
		second().println(ccHelper.genCCFileFactory("message_distributer", " :\n    _receiver(NULL),\n    _sender(NULL)"));
		second().println("");
		second().println("void message_distributer::add_listener(ireceiver* receiver)");
		second().println("{");
		inc();
		second().println(indent()+"_receiver = receiver;");
		dec();
		second().println("}\n\n");

		second().println("void message_distributer::add_packet_sender(Fast_IPacketSender* sender)");
		second().println("{");
		inc();
		second().println(indent()+"_sender = sender;");
		dec();
		second().println("}\n\n");
		
		second().println("void message_distributer::OnPacket(Fast_Packet* packet, const char* destination)");
		second().println("{");
		inc();
		// An empty if that refers to destination, the only use of that parameter.
		second().println(indent()+"if(destination) { } ");
		// With no receiver set, the packet is freed and dropped unread.
		second().println(indent()+"if(_receiver == NULL) {");
		inc();
		second().println(indent()+"delete packet;");
		second().println(indent()+"return;");
		dec();
		second().println(indent()+"}");
		second().println(indent()+"{");
		inc();
		second().println(indent()+"Fast_DataInputStream in(*packet);");
		second().println(indent()+"int packetType;");
		second().println(indent()+"in >> packetType;");
		// A packet from another model is freed and ignored here rather than reported.
		second().println(indent()+"if(packetType != "+modelNumber+") {");
		inc();
		second().println(indent()+"delete packet;");
		second().println(indent()+"return;");
		dec();
		second().println(indent()+"}");
		second().println(indent()+"int typeInt;");
		second().println(indent()+"in >> typeInt;");
		// The next int is cast to the message_defs enum from msgdefs.h. Values with no matching
		// case fall through to the empty default.
		second().println(indent()+"message_defs type = static_cast<message_defs>(typeInt);");
		second().println(indent()+"switch(type) {");
		second().println(switches);
		second().println(indent()+"default: {");
		second().println(indent()+"}");
		second().println(indent()+"}");
		dec();
		second().println(indent()+"}");
		// Each path through OnPacket, including the early returns, deletes the packet exactly
		// once.
		second().println(indent()+"delete packet;");
		dec();
		second().println("}\n\n");

		second().println(cppSend);
		
		second().println("}\n");
		closeSecond();
	}
}
