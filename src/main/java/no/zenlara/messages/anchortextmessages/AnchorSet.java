/*
 * Wraps a list of anchors as one message. writeObject emits the ANCHOR_SET code, the element
 * count, and then each anchor with its own type code. The stream constructor starts reading after
 * the set's code, so the caller must consume that code first, as the packet distributer does.
 */
package no.zenlara.messages.anchortextmessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

class AnchorSet implements IAnchorSet {

	
/**
 * Create an AnchorSet holding the given anchors
 */
AnchorSet (ArrayList anchors) {
	// Stores the caller's list itself, so later changes to that list show up here.
	this.anchors = anchors;
	}

/**
 * Create an AnchorSet. Constructor only initializing member data 
 */
AnchorSet () {
	this.anchors = new ArrayList();
	}

	   
/**
 * Create an AnchorSet. Constructor which reads an IAnchorSet from a stream 
 */
AnchorSet (DataInputStream in) throws IOException {
	 readObject(in);
 }


	public ArrayList getAnchors() {
		return anchors;
	}
	
	public void addToAnchors(IAnchor tmp) {
		anchors.add(tmp);
	}
	
	public void setAnchors(ArrayList c) {
		this.anchors = c;
	}
	
private void readObject(DataInputStream in) throws IOException {

	int num = in.readInt();
	if (num < 0)
		throw new IOException("Invalid anchor count: " + num);
	anchors = new ArrayList();
	for (int j = 0; j < num; j++) {
		  // Each element carries its own type code. A code outside 0..7 makes get throw
		  // IndexOutOfBoundsException. A valid code other than ANCHOR adds null to the list
		  // without reading any body.
		  AnchortextmessagesMsgdefs type = AnchortextmessagesMsgdefs.get(in.readInt());
		  IAnchor entity = null;
		   if(type == AnchortextmessagesMsgdefs.ANCHOR) {
			entity = new Anchor(in);
		}
	anchors.add(entity);
	}
		
}

public void writeObject(DataOutputStream out) throws IOException {

	out.writeInt(AnchortextmessagesMsgdefs.ANCHOR_SET.getCode());

    //entities		
    out.writeInt(anchors.size());
    Iterator iter = anchors.iterator();
    while(iter.hasNext()){
		IAnchor entity =(IAnchor) iter.next(); 
     	entity.writeObject(out);
    	} 

}

	/**
	 * Order: visit the set, call collectionStart("anchors"), call accept on each anchor, then
	 * exit.
	 */
	public void accept(IAnchortextmessagesVisitor v) {
		v.visit(this);

		v.collectionStart("anchors");

		Iterator iter = anchors.iterator();
		while(iter.hasNext()){
		IAnchor tmp = (IAnchor) iter.next();    
		tmp.accept(v);
		} 

		v.exit(this);
	}

	protected ArrayList anchors; 

	public void toXML(OutputStream os) {
	toXML(os, 0, "");
    }
	
	public void toXML(OutputStream os, int indent, String name) {
		StringBuffer i = new StringBuffer(indent);
		for(int j = 0; j < indent; j++)
			i.append(" ");
		
		PrintWriter out = new PrintWriter(os);
		out.print(i.toString());

		
		if(name.equals(""))  {
			out.print("<anchor_set>\n");
		} else {
			out.print("<anchor_set name=\"");
			out.print(name);
			out.print("\">\n");
		}


		out.print(i);
		out.print("  <anchorCollection name=\"anchors\">\n");
		// Flushed here because each anchor writes straight to os through its own writer; without
		// the flush the opening tags could land after the anchors. Every element must be an Anchor
		// instance, or the cast throws.
		out.flush();
		Iterator iterator = anchors.iterator();
		while(iterator.hasNext()) {
			((Anchor)iterator.next()).toXML(os, indent + 4,"");
		}
		out.print(i);
		out.print("  </anchorCollection>\n");
		

		out.print(i.toString());
		out.print("</anchor_set>\n");
		
		out.flush();
	}

	

	public int getMsgCode() {
		return AnchortextmessagesMsgdefs.ANCHOR_SET.getCode();
	}
}
