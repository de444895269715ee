/*
 * Holds a tree of cluster nodes that belongs to one query result, with several indexes kept over
 * the top-level nodes. Top-level nodes enter through register, which fills every index at once.
 * Deeper nodes are passed on to the top-level node their position path starts at. After the tree
 * is built, setDocs walks it so each node picks up its document summaries from a shared pool. The
 * two writeToBuffer methods produce an indented dump for toString.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.zenlara.util.ListHash;
import no.zenlara.util.ParseUtils;

class Cluster
implements ICluster,Serializable
{
	static final String SEPARATOR = "\u001E";
	
	private final IQueryResult result;
	
	/**
	 * Per-type lists in registration order; a node's place in its type's list is the position that
	 * positional registration and getNode(type, index) use.
	 */
	private final ListHash typedNodes = new ListHash();
	
	private final ListHash labelledNodes = new ListHash();
	
	private final List nodes = new ArrayList();
	
	private final Set types = new HashSet();
	
	private final Map nodesIndex = new HashMap();
	
	private final Map nidIndex = new HashMap();
	
	private final String name;

	/**
	 * Stored as given, and -1 when built through the one-argument constructor.
	 */
	private final int leafCount;
	
	public int nominalLeafCount() {return leafCount;}
	
	/**
	 * Only top-level nodes pass through here, so nodes, nodeCount, types and the name and id
	 * indexes cover the first level only; a later node with the same name or id replaces the
	 * earlier one in those maps.
	 */
	void register(ClusterNode node) 
	{
		node.setCluster(this); 
		String type = node.getType();
		typedNodes.getValues(type).add(node);
		nodes.add(node);
		types.add(type);
		nodesIndex.put(node.getName(), node);
		nidIndex.put(node.getId(), node);
		String[] labels = node.getLabels();
		for (int i=0; i<labels.length; i++)
			labelledNodes.add(labels[i], node); 
	} 
	
	/**
	 * A single position adds a top-level node, which must be the next index of its type: with two
	 * nodes of that type present, position 2 is accepted and position 1 throws. A longer path
	 * starts at the top-level node at pos[0] and hands on with index 1, so that node's subtree
	 * handles the rest.
	 */
	void register(String nid, ClusterNode node)
	{
			String type = ParseUtils.type(nid);
			int[] pos = ParseUtils.pos(nid);
			if (pos.length == 1)
			{
				if (typedNodes.getValues(type).size() != pos[0])
					throw new IllegalStateException
						(this + " could not add " + node + " at " + nid);
				register(node);
			}
			else
			{
				ClusterNode topnode = getNode(type, pos[0]);
				topnode.register(pos, 1, node);
			}
	}
	
	/**
	 * Visits only top-level nodes; each of them recurses into its own subnodes.
	 */
	void setDocs(DocSumPool docs)
	{
			Iterator it = nodes();
			while (it.hasNext())
			{
					((ClusterNode)it.next()).setDocs(docs);
			}
	}
	
	ClusterNode getNode(String type, int index) 
	{ 
			return (ClusterNode)typedNodes.getValues(type).get(index); 
	}
			
	Cluster(IQueryResult result) {this("default", result, -1);}
	
	Cluster(IQueryResult result, int leafCount) {this("default", result, leafCount);}
	
	Cluster(String name, IQueryResult result, int leafCount)
	{
			this.name = name;
			this.result = result;
			this.leafCount = leafCount;
	}
	
	public Iterator nodes() {return nodes.iterator();}
	
	public Iterator nodes(String type)
		{return typedNodes.getValues(type).iterator();}
		
	public Iterator nodeNames() {return nodesIndex.keySet().iterator();}
	
	public Iterator nodeNames(String type)
	{
		List names = new ArrayList();
		for (Iterator i = nodes(type); i.hasNext();) names.add(((ClusterNode)i.next()).getName());
		return names.iterator();
	}

	public IClusterNode getNode(String name) 
		{return (ClusterNode)nodesIndex.get(name);}
	
	/**
	 * Each path element is matched against node names, in which separators have become ';'; an
	 * unknown name anywhere gives null.
	 */
	public IClusterNode getNodeByPath(Iterator path)
	{
		ClusterNode first =	(ClusterNode)this.getNode((String)path.next());
		if (first == null) return null;
		if (path.hasNext())   return first.getSubnodeByPath(path);
		else									return first;
	}
	
	public int nodeCount() {return nodes.size();}
	
	public int nodeCount(String type) 
		{return typedNodes.getValues(type).size();}	
		
	public String getName() {return name;}
	
	public String getPathDelim() {return SEPARATOR;}
	
	public Iterator clusterNodeTypes() {return types.iterator();}
	
	/**
	 * Returns the number of characters appended. With indent 0 and increment 2, type headers start
	 * at column 2 and nodes at column 4, and each node's subnodes add 2 more per level.
	 */
	int writeToBuffer(int indent, int increment, StringBuffer b)
	{	
		int size = b.length();
		
		char[] chars = new char[indent];
		Arrays.fill(chars, ' ');
		
		char[] chars2 = new char[increment];
		Arrays.fill(chars2, ' ');
		
		String ind = new String(chars);
		String inc = new String(chars2);
		
		b.append(ind);
		b.append(name + "[");
		b.append(leafCount + " members:\n");
		
		Iterator i = typedNodes.keySet().iterator();
		while (i.hasNext()) 
		{
			String type = (String)i.next();
			b.append(ind);
			b.append(inc);
			b.append(type + "[\n");
			Iterator j = typedNodes.getValues(type).iterator();
			while (j.hasNext()) 
			{
				ClusterNode node = (ClusterNode)j.next();
				node.writeToBuffer(indent + increment * 2, increment, b);
				b.append("\n");
			}
			b.append(ind);
			b.append(inc);
			b.append("]\n");
		}
		b.append(ind);
		b.append("]\n");
		
		return b.length() - size;
	}
	
	public int getNodeCount() {return nodeCount();}
	
	public IClusterNode getNode(int index) {return (IClusterNode)nodes.get(index);}
	
	public boolean hasNode(String name) {return nodesIndex.containsKey(name);}
	
	public IClusterNode getNodeById(String id) {return (IClusterNode)nidIndex.get(id);}
	
	public boolean hasNodeWithId(String id) {return nidIndex.containsKey(id);}
	
	public List getNodesByLabel(String name) {return new ArrayList(labelledNodes.getValues(name));}
	
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		this.writeToBuffer(0, 2, b);
		// Trimmed so the leading indent and final newline do not appear inside the brackets.
		return "Cluster[" + b.toString().trim() + "]";
	}
}
