/*
 * Represents one node of a cluster tree: a named, typed entry with labels, member document
 * indexes, counts and ordered subnodes. Nodes are linked either by passing a parent to the
 * constructor or through positional registration, which walks down the tree by index and adds the
 * new node's extended hit count to each node on the way. Once the tree is complete, setDocs turns
 * member indexes into document summaries taken from a pool, recursing into subnodes. The
 * interface's node-access methods delegate to the subnode methods.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import no.zenlara.util.FDebug;
import no.zenlara.util.ListHash;

class ClusterNode
	implements IClusterNode,Serializable
{
	private final String nid;
	
	private final String name;
	
	private final List labels;
	
	private final String type;
	
	private final int[] members;
	
	private final int totalDocumentCount;
	
	/**
	 * Not final because positional registration adds to it after construction.
	 */
	private int extendedHitCount;
	
	private final Map subnodeMap = new HashMap();
	
	private final Map nidMap = new HashMap();
	
	private final List subnodes = new ArrayList();
	
	private final ListHash labelledNodes = new ListHash();
	
	private ClusterNode parent;
	
	/**
	 * Starts as the constructor's separator and is replaced by the cluster's delimiter once the
	 * node is registered at top level.
	 */
	private String delim;
	
	private Cluster cluster;
	
	private final List documents = new ArrayList();
	
	/**
	 * setParent runs first, so a node that already has a parent throws before any map or list of
	 * this node changes.
	 */
	void register(ClusterNode node)
	{
		node.setParent(this);
		subnodeMap.put(node.getName(), node);
		nidMap.put(node.getId(), node);
		subnodes.add(node);
		String[] labels = node.getLabels();
		for (int i=0; i<labels.length; i++)
			labelledNodes.add(labels[i], node); 
	}
	
	/**
	 * Worked example: top.register({0,1,2}, 1, n) where n has ehc 5 and subnode 1 has ehc 10 with
	 * two subnodes. The subnode appends n at position 2 and rises to 15, so top gains 15 - 10 = 5.
	 * When no append takes place the difference is 0 and no count changes.
	 */
	void register(int[] pos, int index, ClusterNode node)
	{
		// every node on the path accumulates the extended hit count of the new node once it is appended
		
		int lastIndex = pos.length - 1;
		if (index == lastIndex)
		{
			int size = subnodes.size();
				int position = pos[index];
				// only appended when it is the next position in order
				if (position == size)
				{
					register(node);
					extendedHitCount += node.extendedHitCount;
				}
		}
		else
		{
			ClusterNode sub = getSubnode(pos[index]);
			int before = sub.extendedHitCount;
			sub.register(pos, index + 1, node);
			extendedHitCount += sub.extendedHitCount - before;
		}
	}
	
	public IClusterNode getNode(int index) 
		{return getSubnode(index);}
	
	ClusterNode getSubnode(int index) {return (ClusterNode)subnodes.get(index);}
	
	ClusterNode getSubnodeByPath(Iterator path)
	{
		// Matches path elements against subnode names and returns null as soon as one is missing.
		ClusterNode first =	(ClusterNode)this.getSubnode((String)path.next());
		if (first == null) return null;
		if (path.hasNext())   return first.getSubnodeByPath(path);
		else									return first;
	}
	
	/**
	 * A node can be given a parent only once, so a node cannot sit under two parents.
	 */
	private void setParent(ClusterNode node) 
	{
		if (parent == null) 
		{
			if (node == null) throw new IllegalArgumentException
				(this + " got null parent to set");
			parent = node;
		}
		else throw new IllegalStateException
			(this + " got another parent to set");
	}
	
	Cluster getCluster() {return cluster;}
	
	/**
	 * Overrides the separator passed to the constructor; the name and labels built from that
	 * separator are left as they are.
	 */
	void  setCluster(Cluster c) 
	{
		cluster = c;
		delim = c.getPathDelim();
	}
	
	ClusterNode(String nid, String name, String type, ClusterNode parent)
		{this(nid, name, Cluster.SEPARATOR, type, parent);}
	
	ClusterNode(String nid, String name, String sep, String type, ClusterNode parent)
		{this(nid, name, sep, type, null, 0, 0, parent);}
	
	ClusterNode(String nid, String name, String type) 
		{this(nid, name, Cluster.SEPARATOR, type);}
	
	ClusterNode(String nid, String name, String sep, String type)
		{this(nid, name, sep, type, null, 0, 0);}
	
	ClusterNode(String nid, 
		String name, 
		String type, 
		int[] members, 
		int count, 
		int ehc)
	{
		this(nid, name, Cluster.SEPARATOR, type, members, count, ehc);
	}
	
	ClusterNode(String nid, 
		String name,
		String sep,
		String type, 
		int[] members, 
		int count, 
		int ehc)
	{
		this(nid, name, sep, type, members, count, ehc, null);
	}
	
	ClusterNode(String nid,
		String name, 
		String type, 
		int[] members, 
		int count, 
		int ehc, 
		ClusterNode parent)
	{
		this(nid, name, Cluster.SEPARATOR, type, members, count, ehc, parent);
	}
	
	ClusterNode(String nid,
		String name, 
		String separator,
		String type, 
		int[] members, 
		int count, 
		int ehc, 
		ClusterNode parent)
	{
		this.nid = nid;
		// Rejects any negative member index up front, since setDocs later uses each index to fetch
		// from the pool.
		if (members != null)
		{
			int l = members.length;
			for (int i=0; i<l; i++)
			{
				if (members[i] < 0) throw new IllegalArgumentException
					(this + " cannot accept negative member index, got "
					+ members + " of length " + members.length
					+ ", members[" + i + "] is " + members[i]);
			}
		}
		this.delim = separator;
		this.name = makeName(name.trim(), separator);
		this.labels = split(name.trim(), separator);
		this.type = type;
		this.totalDocumentCount = count;
		this.extendedHitCount = ehc;
		this.members = members;
		// Comes last so that name, id and labels are already set when the parent indexes this
		// node.
		if (parent != null) parent.register(this);
	}
	
	private String makeName(String name, String sep)
		{return name.replace(sep.charAt(0), ';');}
	
	private List split(String name, String sep)
	{
		if (name.indexOf(sep) == -1)
		{
			return Collections.singletonList(name);
		}
		else
		{
			List labels = new ArrayList();
			StringTokenizer st = new StringTokenizer(name, sep);
			while (st.hasMoreTokens()) labels.add(st.nextToken());
			return labels;
		}
	}
	
	public String getName() {return name;}

	public String getId() {return nid;}
	
	public String[] getLabels() {return (String[])labels.toArray(new String[labels.size()]);}

	public String getType() {return type;}
	
	/**
	 * Joins names from the root down to this node with ';': a root "A" with child "B" gives "A;B".
	 */
	public String getFullName()
	{
		StringBuffer buffer = new StringBuffer();
		Iterator i = path();
		while (i.hasNext())
		{
			ClusterNode node = (ClusterNode)i.next();
			buffer.append(node.getName());
			if (i.hasNext()) buffer.append(";");
		}
		return buffer.toString();
	}

	public IClusterNode getParent() {return parent;}
	
	/**
	 * Collects this node, then each ancestor in turn, and reverses the list so the root comes
	 * first and this node last.
	 */
	public Iterator path() 
	{
		ArrayList list = new ArrayList();
		ClusterNode node = this;
		do
		{
			list.add(node);
			node = node.parent;
		}
		while (node != null);
		Collections.reverse(list);
		return list.iterator();
	}

	/**
	 * Zero for a node that has no parent.
	 */
	public int getDepth() 
		{return (parent == null) ? 0 : 1 + parent.getDepth();}
	
	public int subnodeCount() {return subnodes.size();}

	public boolean hasSubnode(String name) {return subnodeMap.containsKey(name);}
	
	/**
	 * Changes only the positional list; the name, id and label indexes keep the node that was
	 * there before.
	 */
	Object setSubnode(int index, ClusterNode node)
		{ return subnodes.set(index, node);}
	
	public IClusterNode getSubnode(String name) 
		{return (ClusterNode)subnodeMap.get(name);}
	
	public Iterator subnodes() {return subnodes.iterator();}

	public Iterator subnodeNames() {return subnodeMap.keySet().iterator();}

	void setDocs(DocSumPool docs)
		{
			int i=0;
			
			// setting document summaries on this node
			while (members != null && i<members.length) 
			{
				try
				{
					// A member index of 0 fetches pool entry 1, so pool positions are one greater
					// than member indexes. Each call appends, so documents grows again on a second
					// call.
					documents.add(docs.get(1 + members[i]));
					i++;
				}
				catch (NoSuchElementException e)
				{
					throw new IllegalStateException
						(this + " could not set docs " + docs + "," 
						+ " tried to get doc #" + members[i]
						+ " and got " + FDebug.stackTrace(e));
				}
			}
			
			// telling the subnodes of this node to set their docs,
			// which again will tell their subnodes how to get their docs
			Iterator it = subnodes();
			while (it.hasNext())
				((ClusterNode)it.next()).setDocs(docs);
		}
	
	/**
	 * One-based: with three documents, 1 through 3 are valid, and 1 maps to list element 0.
	 */
	public IDocumentSummary getDocument(int i)
	{
		int zeroIndex = i - 1;
		if (zeroIndex < 0) throw new IndexOutOfBoundsException
			(this + " is zero-index, was asked for document " + i);
		if (zeroIndex >= this.documentCount())
			throw new IndexOutOfBoundsException
			(this + " was asked for document " + i + " only "
			+ this.documentCount() + " docs available");
		return (IDocumentSummary)documents.get(zeroIndex);
	}
	
	public int documentCount() {return documents.size();}
	
	public int totalDocumentCount() {return totalDocumentCount;}
	
	public int extendedDocumentCount() {return extendedHitCount;}
	
	public Iterator documents() 
		{return documents.iterator();};
		
	/**
	 * Returns the number of characters appended. A line reads like id "name" cnt:4 ehc:9 2 docs[3
	 * 7], and each subnode follows on its own line, indented by one more increment, with no
	 * newline after the last one.
	 */
	public int writeToBuffer(int indent, int increment, StringBuffer b)
		{
			int size = b.length();
			
			char[] chars = new char[indent];
			Arrays.fill(chars, ' ');
			String ind = new String(chars);
			
			b.append(ind);
			b.append(nid + " \"" + getName() + "\" ");
			
			b.append("cnt:" + totalDocumentCount + " ");
			b.append("ehc:" + extendedHitCount + " ");
			
			
			if (members != null && members.length > 0)
			{
				b.append(members.length);
				b.append(" docs[");
				for (int i=0; i<members.length; i++)
				{
					if (i>0) b.append(" ");
					b.append(members[i]);
				}
				b.append("]");
			}
			
			if (!subnodes.isEmpty())
			{
				b.append("\n");
				Iterator i = subnodes.iterator();
				while (i.hasNext())
				{
					ClusterNode n = (ClusterNode)i.next();
					n.writeToBuffer(indent + increment, increment, b);
					if (i.hasNext()) b.append("\n");
				}
			}
			
			
			return b.length() - size;
		}

	/**
	 * These interface methods delegate to the subnode accessors, so they cover direct children
	 * only.
	 */
	public int getNodeCount() {return subnodeCount();}

	public boolean hasNode(String name) {return hasSubnode(name);}

	public IClusterNode getNode(String name) {return getSubnode(name);}

	public Iterator nodes() {return subnodes();}

	public Iterator nodeNames() {return subnodeNames();}
	
	public IClusterNode getSubnodeById(String id) {return getNodeById(id);}
	
	public IClusterNode getNodeById(String id) {return (IClusterNode)nidMap.get(id);}
	
	public boolean hasSubnodeWithId(String id) {return hasNodeWithId(id);}
	
	public boolean hasNodeWithId(String id) {return nidMap.containsKey(id);}
	
	public List getSubnodesByLabel(String name) {return getNodesByLabel(name);}
	
	/**
	 * Returns a copy, so callers cannot change this node's label index.
	 */
	public List getNodesByLabel(String name) {return new ArrayList(labelledNodes.getValues(name));}
	
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		this.writeToBuffer(0, 2, b);
		return "ClusterNode[" + b.toString().trim() + "]";
	}
}
