package no.zenlara.ds.search;

import java.util.Iterator;
import java.util.List;

/**
 * A node in a cluster tree.
 */
public interface IClusterNode extends IClusterNodeContainer {
	/** Name is the name of this node */
	String getName();
	/** Labels of this node */
	String[] getLabels();
	/** Get this cluster type */
	String getType();
	/** Get the fullname of this node */
	String getFullName();
	/** Return parent node */
	IClusterNode getParent();
	/** Get document by local index */
	IDocumentSummary getDocument(int index);
	/** Return number of documents held in cluster collection */
	int documentCount();
	/** Return number of document refs (recursive, includes subnodes) */
	int totalDocumentCount();
	/** Return number of document refs for all subnodes of this node */
	int extendedDocumentCount();
	/** Return iterator of documents held in this node */
	Iterator documents();
	/** Return a path iterator from root.name to this.name*/
	Iterator path();
	/** Get the cluster level in the tree */
	int getDepth();

	// ***************************************************************
	//
	//	Methods for accessing descendents of clusters
	//
	// ***************************************************************

	/** Return number of descendents (subclusters) */
	int subnodeCount();
	/** Return true if the requested node is a subnode of this */
	boolean hasSubnode( final String name );
	/** Return subnode with supplied name */
	IClusterNode getSubnode( final String name );
	/** Return iterator of subnodes */
	Iterator subnodes();
	/** Return iterator of subnode names */
	Iterator subnodeNames();
    /** Retrieve a child node from unique id */
    IClusterNode getSubnodeById( String id );
    /** True if this contains the requested child node */
    boolean hasSubnodeWithId( String id );
    /** Retrieve the child nodes with the given label */
    List getSubnodesByLabel( String label );
}
