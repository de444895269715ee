/*
 * Prints the model back in its own declaration notation to the single output stream. It writes
 * entity blocks with an optional supertype, enum lists, attributes and collections, with nesting
 * shown by indentation. start and end must be called in pairs, because each pair raises and then
 * lowers the indent.
 */
package no.zenlara.cheetah.emitters;

import java.util.Enumeration;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class PrettyPrinter extends SingleStreamEmitter implements IEmitter
{
    public void start(IEntity entity)
    {
	// An entity Login with supertype Base prints as "entity Login : Base", with its brace on the
	// next line.
	out().print(indent() + "entity " + entity.getName());
	if(entity.hasSuper())
	    out().print(" : " + entity.getSuperName()); 

	out().print("\n");
	out().println(indent() + "{");
	inc();	
    }

    public void end(IEntity entity) 
    {
	// Undoes the inc from start, so the closing "};" lines up with its entity line.
	dec();
	out().println(indent() + "};\n");
    }

    public void visit(IEnum ienum)
    {
	out().println(indent() + "enum " + ienum.getName());
	out().println(indent() + "{");
	inc();    
	Enumeration e = ienum.getEnums();

	while(e.hasMoreElements())
        {
	    out().print(indent() + e.nextElement());

	    // A comma follows every value except the last: values A, B and C print as "A, ", "B, " and
	    // "C", one per line.
	    if(e.hasMoreElements())
		out().print(", ");

	    out().print("\n");
	}

	dec();
	out().println(indent() + "};\n");
    }

    public void visit(IAttribute attr)
    {
	out().print(indent() + "attribute " + attr.getTypeName());
	out().println(" " + attr.getName() + ";");
    }

    public void visit(ICollection coll)
    {
	out().print(indent() + "collection " + coll.getTypeName());
	out().println(" " + coll.getName() + ";");	
    }

    public void visit(INode node)
    {
	// Nodes are not rendered; a placeholder line keeps their position visible in the output.
	out().println(indent() + "<not implemented in PrettyPrinter>");
    }

    public void finished()
    {
    }

}
