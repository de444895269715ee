package no.zenlara.ftree;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A non-hashed FNode implementation.
 * </br>
 * If you want a hashed version then use <code>HashedFTree</code>,
 * which has the same interface.
 * </br>
 *
 * @see no.zenlara.ftree.HashedFTree
 */
public class FTree extends FNode implements IFTree {
  public FTree() { super(); }

  public FTree(final String nodeName) { super(nodeName); }

  /**
   * Subnodes in insertion order. Names need not be unique: append never checks for an existing
   * name, so several nodes may share one, and lookups by name return the first.
   */
  private final Vector nodeList = new Vector();

  protected final Vector getNodeList() { return nodeList; }

  /**
   * Sums only the serialized sizes of the subnodes, without this tree's name, node count or type
   * codes.
   */
  public final int getDataSize() {
    int size = 0;
    final Enumeration nodes = nodes();
    while(nodes.hasMoreElements())
      size += ((IFNode)nodes.nextElement()).getByteSize();
    return size;
  }

  public final Enumeration nodes() { return getNodeList().elements(); }

  /**
   * Must equal the bytes writeExternal emits: the name, a 4-byte count, then for each subnode a
   * 4-byte type code and its contents. Example: a name size of 6 and two subnodes of 8 bytes each
   * give 6 + 4 + 16 + 8 = 34.
   */
  public final int getByteSize() {
    return
      getNameSize()  /* Name */
      + INT_SIZE  /* Number of nodes */
      + getDataSize()  /* Nodes (contents) */
      + INT_SIZE*size();  /* Type codes for subnodes */
  }

  public final IFNodeType getNodeType() {
    return IFNodeType.F_TREE;
  }

  /**
   * Removes every node through removeInternal, so a subclass's name index is emptied as well.
   */
  public void clear() { while(!isEmpty()) removeInternal((IFNode)getNodeList().firstElement()); }

  public final int size() { return getNodeList().size(); };
  public final boolean isEmpty() { return getNodeList().isEmpty(); };

  public boolean hasNode(final String fieldName) {
    return has(fieldName);
  }
  
  /**
   * True if at least one node has this name; a null name gives false.
   */
  public boolean has(final String fieldName) {
    return get(fieldName) != null;
  }

  public void append(final IFNode node) { appendInternal(node); }
  /**
   * The given node itself is renamed before it is added, so the caller's object carries the new
   * name afterwards.
   */
  public void append(final String fieldName, final IFNode node) {
    node.setName(fieldName);
    appendInternal(node);
  }
  
  public void append(final String nodeName, final int data) {
    IFNode node = new FNodeInteger(nodeName, data);
    appendInternal(node);
  }
  public void append(final String nodeName, final float data) {
    IFNode node = new FNodeFloat(nodeName, data);
    appendInternal(node);
  }
  public void append(final String nodeName, final long data) {
    IFNode node = new FNodeLong(nodeName, data);
    appendInternal(node);
  }
  public void append(final String nodeName, final String string) {
    IFNode node = new FNodeString(nodeName, string);
    appendInternal(node);
  }

  /**
   * Adds a node containing a packet of data.
   * There is a very slight difference between adding raw data and
   * adding a packet: An application reading a tree containing raw
   * data, it will also read out the size of the specified data. In a
   * packet, the size of the packet is NOT part of the packet and must
   * therefore be separately specified.<br>
   * <b>Note:</b> It is the responsibility of the application to keep
   * track of the packet size.<br>
   * <br>
   * <span style='color:red'>
   * <b>Note</b> You should ONLY invoke this method if you really need
   * to create a <i>packet</i> node. You should use raw data instead if
   * you are developing something <b>new</b>.
   * </span>
   *
   * @param nodeName The name of the node.
   * @param data The data of the packet
   */
  public void appendPacket(final String nodeName, final byte[] data) {
    IFNode node = new FNodePacket(nodeName, data);
    appendInternal(node);
  }

  /**
   * Adds a node containing raw data.
   * There is a very slight difference between adding raw data and
   * adding a packet: An application reading a tree containing raw
   * data, it will also read out the size of the specified data. In a
   * packet, the size of the packet is NOT part of the packet and must
   * therefore be separately specified.
   *
   * @param nodeName The name of the node.
   * @param data The raw data
   */
  public void appendRawData(final String nodeName, final byte[] data) {
    IFNode node = new FNodeRawData(nodeName, data);
    appendInternal(node);
  }
  
  public void append(final String nodeName, final boolean data) {
    IFNode node = new FNodeBoolean(nodeName, data);
    appendInternal(node);
  }
  
  /**
   * Each typed getter reads the first node with this name. A missing name or a non-leaf node ends
   * in FTreeDataGetException; converting the value is left to the leaf.
   */
  public int getInteger(final String fieldName)
    throws FTreeDataGetException {
    final IFNodeLeaf node = getNodeLeaf(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    return node.getInteger();
  }

  public float getFloat(final String fieldName)
    throws FTreeDataGetException {
    final IFNodeLeaf node = getNodeLeaf(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    return node.getFloat();
  }
  
  public long getLong(final String fieldName)
    throws FTreeDataGetException {
    final IFNodeLeaf node = getNodeLeaf(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    return node.getLong();
  }
  
  public String getString(final String fieldName)
    throws FTreeDataGetException {
    final IFNodeLeaf node = getNodeLeaf(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    return node.getString();
  }
  
  public boolean getBoolean(final String fieldName)
    throws FTreeDataGetException {
    final IFNodeLeaf node = getNodeLeaf(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    return node.getBoolean();
  }

  public byte[] getByteArray(final String fieldName)
    throws FTreeDataGetException {
    final IFNodeLeaf node = getNodeLeaf(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    return node.getByteArray();
  }

  /**
   * Only the first node with this name is checked; if it is not a tree, a later tree with the same
   * name is not searched.
   */
  public IFTree getFTree(final String fieldName)
    throws FTreeDataGetException {
    final IFNode node = get(fieldName);
    if(node == null)
      throw new FTreeDataGetException("" + this + " has no node named "
                                      + fieldName, this, fieldName);
    if(node instanceof IFTree)
      return (IFTree)node;
    else
      throw new FTreeDataGetException("" + this + " had node "
                                      + node + " which is not an FTree",
                                      this, fieldName);
  }

  /**
   * Linear search in insertion order. Returns the first match, or null for a null or unknown name.
   * Every stored node needs a non-null name, because equals is called on it.
   */
  public IFNode get(final String fieldName) {
    if(fieldName == null)
      return null;
    final Enumeration i = nodes();
    while(i.hasMoreElements()) {
      final IFNode current = (IFNode)i.nextElement();
      if(current.getName().equals(fieldName))
        return current;
    }
    return null;
  }

  /**
   * Get the <code>IFNode</code> present in this <code>IFTree</code>
   * at the specified index. If the index is not a nonnegative integer
   * less than number of nodes in this <code>IFTree</code>, returns
   * null.
   *
   * @param index Index of node in <code>IFTree</code>.
   * @return The FNode present at this index, or null if no node is at that index.
   **/
  public IFNode get(final int index) {
    if(index >= 0 && index < size())
      return (IFNode)getNodeList().elementAt(index);
    return null;
  }
  
  /**
   * Matches by the node's equals, so an equal but distinct node is also found; returns -1 if
   * absent.
   */
  public int indexOf(final IFNode node) { return getNodeList().indexOf(node); }
  
  public IFNode getNode(final String fieldName) {
    return get(fieldName);
  }

  /**
   * All nodes with this name in insertion order, an empty Vector if none match, and null only for
   * a null name.
   */
  public Vector getNamedNodes(final String fieldName) {
    if(fieldName == null)
      return null;
    final Vector collection = new Vector();
    final Enumeration e = getNodeList().elements();
    while(e.hasMoreElements()) {
      final IFNode current = (IFNode)e.nextElement();
      if(current.getName().equals(fieldName))
        collection.addElement(current);
    }
    return collection;
  }

  public IFNodeLeaf getNodeLeaf(final String fieldName)
    throws FTreeDataGetException {
    return getLeaf(fieldName);
  }

  /**
   * instanceof is false for null, so a missing name falls through to FTreeNoDataException. A
   * present non-leaf node gives the general FTreeDataGetException.
   */
  public IFNodeLeaf getLeaf(final String fieldName)
    throws FTreeDataGetException {
    final IFNode node = get(fieldName);
    if(node instanceof IFNodeLeaf)
      return (IFNodeLeaf)node;
    if(node == null)
      throw new FTreeNoDataException(this, fieldName);
    throw new FTreeDataGetException("" + this + " had node "
                                    + node + " which was not leaf");
  }

  /**
   * Removes only the first node with this name and returns it, or null when none matched.
   */
  public IFNode remove(final String fieldName) {
    final IFNode node = get(fieldName);
    if(node != null)
      removeInternal(node);
    return node;
  }
  public IFNode removeNode(final String fieldName) {
    return remove(fieldName);
  }

  /**
   * The node itself is dropped if it is present, else the first element equal to it. The node is
   * returned even if nothing was removed.
   */
  public IFNode remove(final IFNode node) {
    removeInternal(node);
    return node;
  }
  public IFNode removeNode(final IFNode node) {
    return remove(node);
  }

  /**
   * Every append variant goes through here, and removals by name or node go through
   * removeInternal; so does clear().
   */
  protected void appendInternal(final IFNode node) {
    getNodeList().addElement(node);
  }

  protected void removeInternal(final IFNode node) {
    final Vector list = getNodeList();
    for(int i = 0; i < list.size(); i++) {
      if(list.elementAt(i) == node) {
        list.removeElementAt(i);
        return;
      }
    }
    list.removeElement(node);
  }

  /**
   * Appends an indented text representation of this tree and its
   * subnodes to the buffer.
   */
  protected void buildFTreeString(final StringBuffer buffer,
                                  final int indent) {
    String name = getName();
    
    for(int i = 0; i < indent; i++)
      buffer.append(" ");
    buffer.append("FTREE<");
    buffer.append(size());
    buffer.append(">[");
    buffer.append(name == null ? "<untitled>" : name);

    // An empty tree named a at indent 0 renders as FTREE<0>[a:<empty>]. Otherwise each subnode
    // goes on its own line, two spaces further in, and the closing bracket is indented to match
    // this tree.
    if(!isEmpty()) {
      buffer.append(":\n");
      Enumeration e = nodes();
      while(e.hasMoreElements()) {
        // The cast to FNode is needed to reach buildFTreeString, so a subnode of any other IFNode
        // class throws ClassCastException here.
        FNode node = (FNode)e.nextElement();
        node.buildFTreeString(buffer, indent+2);
        buffer.append("\n");
      }
      char[] spaces = new char[indent];
      for(int i = 0; i < spaces.length; i++)
        spaces[i] = ' ';
      buffer.append(new String(spaces));
      buffer.append("]");
    } else {
      buffer.append(":<empty>]");
    }
  }

  
  public String toCoreString() {
    return "";
  }


  /**
   * Thrown when a subnode cannot be created while reading a tree.
   * Each enclosing tree being read is piled onto it, so the message
   * shows the chain of trees down to the failing node.
   */
  private static class FTreeCreateStackException extends IOException {
    /**
     * The tree where creation failed. ftree starts here and moves up one enclosing tree with each
     * pile.
     */
    private final IFTree bottom;

    private final int wrongType;

    private IFTree ftree;

    private final FTree owner;

    public FTreeCreateStackException(final FTree owner,
                                    final String message,
                                    final IFTree tree,
                                    final int wrongType) {
      super(message);
      this.owner = owner;
      this.ftree = tree;
      this.bottom = tree;
      this.wrongType = wrongType;
    }

    /**
     * Appends the partly read tree to its enclosing tree and moves up to it, so the final message
     * prints the chain from the outermost tree down to the failure.
     */
    public void pile(final IFTree tree) {
      tree.append(ftree);
      ftree = tree;
    }

    public String getMessage() {
      return super.getMessage()
        + ", creation stack trace:\nProblem creating node "
        + bottom
        + ", in tree:\n"
        + ftree
        + ",\n --- tried to create node of type "
        + wrongType;
    }
  }

  /**
   * Reads exactly what writeExternal writes: the name, the node count, then for each subnode its
   * type code and content. A subnode is appended only after it has been read in full.
   */
  public void readExternal(final IFNodeInput input)
    throws IOException, FTreeCreateStackException {
    setName(input.readSimpleUTFString());
    final int encodedNodes = input.readInt();
    for(int nodeNumber = 0; nodeNumber < encodedNodes; nodeNumber++) {
      int type = input.readInt();
      try {
        // An FTreeCreateException here becomes a stack exception that records this tree, the
        // subnode index and the type code.
        final IFNode node = FNode.getFactory().createEmptyFNode(type);
        node.readExternal(input);
        append(node);
      } catch(FTreeCreateException ftrce) {
        throw new FTreeCreateStackException(this, "" + this
                                            + " failed to create subnode "
                                            + nodeNumber
                                            + " from stream of type "
                                            + type
                                            + ": " + ftrce, this, type);
      } catch(FTreeCreateStackException ftrcse) {
        // The deeper failure already holds its bottom tree, so this level only adds itself to the
        // chain and rethrows.
        ftrcse.pile(this);
        throw ftrcse;
      }
    }
  }

  public void writeExternal(final IFNodeOutput output)
    throws IOException {
    // The field order here must match readExternal and getByteSize.
    output.writeSimpleUTFString(getName());
    final int nodeCount = size();
    output.writeInt(nodeCount);
    for(final Enumeration es = nodes();
        es.hasMoreElements();) {
      final IFNode node = (IFNode)es.nextElement();
      output.writeInt(node.getNodeType().getCode());
      node.writeExternal(output);
    }
  }

  /**
   * Compares content only: every node of o must equal some node of the same name here, in any
   * order. The trees' own names are not compared.
   */
  public boolean equals(final Object o) {
    return (this == o || (o instanceof IFTree
                          && nodesEqual((IFTree)o)));
  }

  private boolean nodesEqual(final IFTree that) {
    for(final Enumeration es = that.nodes();
        es.hasMoreElements();) {
      final IFNode thatNode = (IFNode)es.nextElement();
      String name = thatNode.getName();
      if(!has(name))
        return false;
      Vector thisNodes = getNamedNodes(name);
      if(!thisNodes.contains(thatNode))
        return false;
    }
    return true;
  }

  
  public boolean isHashed() { return false; }
  
  public void traverse(final IFTreeTraverser traverser)
    throws FTreeTraverseException {
    // pre runs before the subnodes, which are visited in insertion order, and post runs after
    // them. An exception from the traverser stops the walk.
    traverser.pre(this);
    for(Enumeration nodes = this.nodes();
        nodes.hasMoreElements();)
      ((IFNode)nodes.nextElement()).traverse(traverser);
    traverser.post(this);
  }

  public Object clone() {
    // Shallow copy: the new tree holds the same subnode objects, so a change to a subnode shows in
    // both trees. The result is always a plain FTree.
    FTree ftree = new FTree(getName());
    for(Enumeration ns = this.nodes(); ns.hasMoreElements();)
      ftree.nodeList.addElement(ns.nextElement());
    return ftree;
  }

  /**
   * Shortcut to setInteger on leaf
   */
  public void setInteger(final String fieldName, final int i)
    throws FTreeDataException {
    // Each setter shortcut fails with FTreeDataGetException from getLeaf when the name is missing
    // or is not a leaf. Only the first node with that name is set.
    getLeaf(fieldName).setInteger(i);
  }
  /**
   * Shortcut to setFloat on leaf
   */
  public void setFloat(final String fieldName, final float f)
    throws FTreeDataException {
    getLeaf(fieldName).setFloat(f);
  }
  /**
   * Shortcut to setLong on leaf
   */
  public void setLong(final String fieldName, final long l)
    throws FTreeDataException {
    getLeaf(fieldName).setLong(l);
  }
  /**
   * Shortcut to setBoolean on leaf
   */
  public void setBoolean(final String fieldName, final boolean truth)
    throws FTreeDataException {
    getLeaf(fieldName).setBoolean(truth);
  }
  /**
   * Shortcut to setString on leaf
   */
  public void setString(final String fieldName, final String string)
    throws FTreeDataException {
    getLeaf(fieldName).setString(string);
  } 
  /**
   * Shortcut to setByteArray on leaf.
   */
  public void setByteArray(final String fieldName, final byte[] data)
    throws FTreeDataException {
    getLeaf(fieldName).setByteArray(data);
  }
}
