package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

/**
 * Emitter that handles headerfiles common to an entire
 * project and other defaulted files (e.g. messages.h).
 */
class CCHFileEmitter extends DualStreamEmitter implements IEmitter {

    private CCHelper ccHelper;
    private String name;
    private boolean fnet;

    /**
     * Create an emitter of headerfiles common to an entire
     * project
     * @param params the command line parameters
     */
    CCHFileEmitter(IParams params) {
	// Both headers are opened here, before any entity is visited, so that every later start() call
	// can append its include and forward declaration to them.
	super(params.getCCDir());
	this.name = params.getName();
	this.fnet = params.createFNet();
	this.ccHelper = new CCHelper();
        

	// Pre-emit the messages header
	openFirst("messages.h");
        
        // print the header and include guards	
	first().println("/** -*-C++-*- */\n");
	first().println("#ifndef "+this.name+"_messages_h");
	first().println("#define "+this.name+"_messages_h\n\n");

	// This include is written before any per-entity include that start() adds, so enums.h always
	// comes first in messages.h.
	first().println(indent()+"#include \"enums.h\"");

	// emit the forward declaration header
	openSecond("messagesfwd.h");
	second().println("/** -*-C++-*- */\n");
	second().println("#ifndef "+this.name+"messages_fwd_h");
	second().println("#define "+this.name+"messages_fwd_h\n\n");

	second().println(indent()+"#include \"enums.h\"\n");
	second().println("namespace "+name+" {\n");

	// Raises the indent for the namespace body of messagesfwd.h. finished() lowers it again before
	// writing the closing brace. messages.h gets no namespace, and its line above was written
	// before this call.
	inc();

    }

    /**
     * Handle emit of entity, write its include and forward declaration.
     * @param entity the entity to emit
     */
    public void start(IEntity entity) {
	// write include and forward declaration of each entity
	first().println("#include \"i"+entity.getName().toLowerCase()+".h\"");

	// For an entity named "Foo" this writes "#include "ifoo.h"" into messages.h and "class ifoo;"
	// inside the namespace of messagesfwd.h.
	second().println(indent()+
		    "class i"+entity.getName().toLowerCase()+";");
    }

    /**
     * Handle end of all entities, emit the common includes and
     * forward declarations and close both files
     */
    public void finished() {
	// write the common includes
	first().println("#include \"isender.h\"");
	first().println("#include \"ireceiver.h\"");
	
	first().println("#include \"visitoradapter.h\"");
	first().println("#include \"messagedistributer.h\"");
	first().println("#include \"messagefactory.h\"");
        first().println("#include \"packer.h\"");
	
	// The fnet flag decides both this include and the FNetPacketFactory forward declaration below,
	// so the two files list the same set of types.
	if(this.fnet) {
	    first().println("#include \"fnetpacketfactory.h\"\n\n");
	}
	
	first().println("#endif //"+this.name+"_messages_h");
	// messages.h is complete at this point. Nothing may be written to first() after it is closed.
	closeFirst();
	
	// write forward declaration of the interfaces
	second().println(indent()+
			 "class isender;");
	second().println(indent()+
			 "class ireceiver;");

	second().println(indent()+
			 "class visitor_adapter;");
	
	second().println(indent()+
			 "class message_distributer;");
	second().println(indent()+
			 "class message_factory;");
	
	if(this.fnet) { 
	    second().println(indent()+
			     "class FNetPacketFactory;");
	}
	
	// Lowered first so the closing brace lines up with the namespace line.
	dec();
	second().println(indent()+"}\n");

	second().println("#endif //"+this.name+"messages_fwd_h");
	closeSecond();	
    }

    /**
     * Handle end of entity, not used.
     * @param entity the entity to emit
     */
    public void end(IEntity entity) {}
    
    /**
     * Handle enum, not used
     * @param enum_ the enum to emit
     */
    public void visit(IEnum enum_) {}

    /**
     * Handle attribute, not used
     * @param attribute the attribute to emit
     */
    public void visit(IAttribute attribute) {}

    /**
     * Handle collection, not used
     * @param collection the collection to emit
     */
    public void visit(ICollection collection) {}

    /**
     * Handle node, not used.
     * @param node the node to emit
     */
    public void visit(INode node) {}
}
