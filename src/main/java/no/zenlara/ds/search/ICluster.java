package no.zenlara.ds.search;

import java.util.Iterator;
import java.util.List;

/**
 * A cluster is the root container of one or more cluster trees.
 */
public interface ICluster extends IClusterNodeContainer {

	/** The default cluster name, string "default" */
	public final static String DEFAULT_NAME = "default";

	/** Get number of nodes in this cluster. */
	int nodeCount();
	/** Get nominal leaf node count. */
	int nominalLeafCount();
	/** Get number of nodes of the given cluster type. */
	int nodeCount( final String clusterType );
	/** Get the node names of this cluster */
	Iterator nodeNames();
	/** Get the node names of the given cluster type */
	Iterator nodeNames( final String clusterType );
	/** Get the nodes of this cluster */
	Iterator nodes( );
	/** Get the nodes of the given cluster type */
	Iterator nodes( final String clusterType );
	/** Get one of the node elements of this cluster level */
	IClusterNode getNode( final String name );
	/** Get one of the sub-clusters matching the supplied path */
	IClusterNode getNodeByPath( final Iterator path );
	/** Get delimiter string used to split names into paths */
	String getPathDelim();
	/** Get name of this cluster */
	String getName();
	/** Return an iterator of cluster node types */
	Iterator clusterNodeTypes();
	/** Retrieve a cluster node from unique id */
	IClusterNode getNodeById( final String id );
	/** True if this cluster has a node with the requested id */
	boolean hasNodeWithId( final String id );
    /** Retrieve all cluster nodes that have this label */
    List getNodesByLabel( final String label );
}
