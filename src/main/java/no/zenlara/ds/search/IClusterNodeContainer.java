package no.zenlara.ds.search;

import java.util.Iterator;
import java.util.List;

public interface IClusterNodeContainer {
	int getNodeCount();
	boolean hasNode( String clusterName );
	IClusterNode getNode( String clusterName );
	/**
	 * Nodes can be reached by name, by position or by id. Label lookup returns a List because
	 * several nodes may share a label.
	 */
	IClusterNode getNode( int i );
	Iterator nodes();
	Iterator nodeNames();
    /** Retrieve a cluster node from unique id */
    IClusterNode getNodeById( String id );
    /** Determine if this cluster node has a cluster by the specified id */
    boolean hasNodeWithId( String id );
    /** Retrieve all nodes with the given label */
    List getNodesByLabel( String label );
}
