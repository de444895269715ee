/*
 * Concrete factory held as FTreeFactory's shared instance. Nodes chosen by a numeric code or a
 * text tag are looked up through FNodeType and built by that type. A failed lookup is turned into
 * an FTreeCreateException that carries the code or tag. Typed overloads build string, integer,
 * float, boolean, long, raw-data, packet and unknown leaves directly, and most createFNode
 * overloads have a createFNodeLeaf twin that builds the same node. The tree methods return new
 * FTree or HashedFTree objects.
 */
package no.zenlara.ftree;

class FTreeFactoryImpl extends FTreeFactory
{
  static Class nodeTypeClass;

  /**
   * Both statics end up holding the same Class object. nodeTypeClass is still null when nodeTypes
   * is initialized, so the conditional loads the class, stores it in nodeTypeClass and yields it.
   */
  static Class nodeTypes = 
    nodeTypeClass == null
    ? nodeTypeClass = loadClass("no.zenlara.ftree.IFNodeType")
    : nodeTypeClass;

  public IFTree createFTree() { return new FTree(); }
  public IFTree createFTree(final String nodeName)
  { return new FTree(nodeName); }
  /**
   * The int code is resolved through FNodeType.get. An unknown code surfaces as an
   * FTreeCreateException whose message holds the code, with the FTreeTypeException nested as its
   * cause.
   */
  public IFNode createEmptyFNode(final int code) throws FTreeCreateException {
    try {
      return createEmptyFNode(FNodeType.get(code));
    } catch(FTreeTypeException fttc) {
      throw new FTreeCreateException("Could not create tree of type "+code, fttc);
    }
  }
  /**
   * Every createEmptyFNode overload ends here, leaving construction of the node to the type
   * itself.
   */
  public IFNode createEmptyFNode(final FNodeType type)
    throws FTreeCreateException {
    return type.createEmpty();
  }
  /**
   * Same lookup and wrapping as the one-argument code version, then names the node through the
   * FNodeType overload.
   */
  public IFNode createEmptyFNode(final int code,
                                 final String nodeName)
    throws FTreeCreateException {
    try {
      return createEmptyFNode(FNodeType.get(code), nodeName);
    } catch(FTreeTypeException fttc) {
      throw new FTreeCreateException("Could not create tree of type "+code, fttc);
    }
  }
  public IFNode createEmptyFNode(final FNodeType type,
                                 final String nodeName)
    throws FTreeCreateException {
    IFNode node = createEmptyFNode(type);
    // The name is applied only after the type has built the empty node.
    node.setName(nodeName);
    return node;
  }
  /**
   * createFNode and createFNodeLeaf with the same arguments give the same result; the first only
   * forwards to the second.
   */
  public IFNodeLeaf createFNode(final int code,
                                final String nodeName,
                                final String data) throws FTreeCreateException {
    return createFNodeLeaf(code, nodeName, data);
  }

  public IFNodeLeaf createFNodeLeaf(final int code,
                                final String nodeName,
                                final String data) throws FTreeCreateException {
    try {
      return createFNodeLeaf(FNodeType.get(code), nodeName, data);
    } catch(FTreeTypeException fttc) {
      throw new FTreeCreateException("Could not create tree of type "+code, fttc);
    }
  }
  public IFNodeLeaf createFNodeLeaf(final FNodeType type,
                                final String nodeName,
                                final String data) throws FTreeCreateException {
    // The data is handed to the type as text. The cast throws ClassCastException if the type
    // builds a node that is not a leaf.
    return (IFNodeLeaf)type.createNew(nodeName, data);
  }
  public IFNodeLeaf createAnonymousFNode(final int code, final String data)
    throws FTreeCreateException {
    return createAnonymousFNodeLeaf(code, data);
  }
  public IFNodeLeaf createAnonymousFNodeLeaf(final int code, final String data)
    throws FTreeCreateException {
    try {
      return createAnonymousFNodeLeaf(FNodeType.get(code), data);
    } catch(FTreeTypeException fttc) {
      throw new FTreeCreateException("Could not create tree of type "+code, fttc);
    }
  }
  public IFNodeLeaf createAnonymousFNodeLeaf(final FNodeType type, final String data)
    throws FTreeCreateException {
    // Anonymous leaves are built the same way as named ones, but with an empty string passed as
    // the name.
    return (IFNodeLeaf)type.createNew("", data);
  }
  public IFNodeLeaf createFNode(final String tag, final String nodeName,
                              final String data) throws FTreeCreateException {
    return createFNodeLeaf(tag, nodeName, data);
  }
  public IFNodeLeaf createFNodeLeaf(final String tag, final String nodeName,
                              final String data) throws FTreeCreateException {
    try {
      // Tag-based variants resolve the type from a text tag instead of a code, and an unknown tag
      // is reported in the wrapped exception's message.
      return (IFNodeLeaf)FNodeType.get(tag).createNew(nodeName, data);
    } catch(FTreeTypeException fttc) {
      throw new FTreeCreateException("Could not create tree of type "+tag, fttc);
    }
  }
  public IFNodeLeaf createAnonymousFNode(final String tag, final String data)
    throws FTreeCreateException {
    return createAnonymousFNodeLeaf(tag, data);
  }
  public IFNodeLeaf createAnonymousFNodeLeaf(final String tag, final String data)
    throws FTreeCreateException {
    try {
      return (IFNodeLeaf)FNodeType.get(tag).createNew("", data);
    } catch(FTreeTypeException fttc) {
      throw new FTreeCreateException("Could not create tree of type "+tag, fttc);
    }
  }

  /**
   * Unknown leaves need no type lookup, so these methods declare no exception.
   */
  public IFNodeLeaf createFNodeUnknown() { return new FNodeUnknown(); }
  public IFNodeLeaf createFNodeLeafUnknown() { return new FNodeUnknown(); }
  public IFNodeLeaf createFNodeUnknown(final String nodeName)
  { return new FNodeUnknown(nodeName); }
  public IFNodeLeaf createFNodeLeafUnknown(final String nodeName)
  { return new FNodeUnknown(nodeName); }
  
  /**
   * From here on, the overload is picked by the Java type of the value: String gives FNodeString,
   * int FNodeInteger, float FNodeFloat, boolean FNodeBoolean, long FNodeLong and byte[]
   * FNodeRawData. When two arguments are given, the first String is passed as the node name.
   */
  public IFNodeLeaf createFNode(final String string) {
    return new FNodeString(string);
  }
  public IFNodeLeaf createFNodeLeaf(final String string) {
    return new FNodeString(string);
  }
  public IFNodeLeaf createFNode(final String nodeName,
                            final String string) {
    return new FNodeString(nodeName, string);
  }
  public IFNodeLeaf createFNodeLeaf(final String nodeName,
                            final String string) {
    return new FNodeString(nodeName, string);
  }
  
  public IFNodeLeaf createFNode(final int integer) {
    return new FNodeInteger(integer);
  }
  public IFNodeLeaf createFNodeLeaf(final int integer) {
    return new FNodeInteger(integer);
  }

  /**
   * A call like createFNode("count", 5) lands here because int matches exactly; a long argument
   * such as 5L picks the long overload instead.
   */
  public IFNodeLeaf createFNode(final String nodeName,
                            final int integer) {
    return new FNodeInteger(nodeName, integer);
  }
  public IFNodeLeaf createFNodeLeaf(final String nodeName,
                            final int integer) {
    return new FNodeInteger(nodeName, integer);
  }

  public IFNodeLeaf createFNode(final float f) {
    return new FNodeFloat(f);
  }

  public IFNodeLeaf createFNodeLeaf(final float f) {
    return new FNodeFloat(f);
  }

  public IFNodeLeaf createFNode(final String name, final float f) {
    return new FNodeFloat(name, f);
  }

  public IFNodeLeaf createFNodeLeaf(final String name, final float f) {
    return new FNodeFloat(name, f);
  }

  public IFNodeLeaf createFNode(final boolean truth) {
    return new FNodeBoolean(truth);
  }
  
  public IFNodeLeaf createFNodeLeaf(final boolean truth) {
    return new FNodeBoolean(truth);
  }

  public IFNodeLeaf createFNode(final String nodeName,
                            final boolean truth) {
    return new FNodeBoolean(nodeName, truth);
  }
  
  public IFNodeLeaf createFNodeLeaf(final String nodeName,
                            final boolean truth) {
    return new FNodeBoolean(nodeName, truth);
  }
  
  public IFNodeLeaf createFNode(final long longInt) {
    return new FNodeLong(longInt);
  }

  public IFNodeLeaf createFNodeLeaf(final long longInt) {
    return new FNodeLong(longInt);
  }

  public IFNodeLeaf createFNode(final String nodeName,
                            final long longInt) {
    return new FNodeLong(nodeName, longInt);
  }
  
  public IFNodeLeaf createFNodeLeaf(final String nodeName,
                            final long longInt) {
    return new FNodeLong(nodeName, longInt);
  }

  /**
   * Plain byte-array overloads make raw-data leaves, not packets. The Packet-named methods are the
   * only ones here that build a packet leaf.
   */
  public IFNodeLeaf createFNode(final byte[] data) {
    return new FNodeRawData(data);
  }

  public IFNodeLeaf createFNodeLeaf(final byte[] data) {
    return new FNodeRawData(data);
  }

  public IFNodeLeaf createFNode(final String name,
                            final byte[] data) {
    return new FNodeRawData(name, data);
  }

  public IFNodeLeaf createFNodeLeaf(final String name,
                            final byte[] data) {
    return new FNodeRawData(name, data);
  }
  
  /**
   * Creates a new <code>IFNodeLeaf</code> containing raw
   * data of any type you wish to use.
   *
   * @param name The name of the new node.
   * @param data The data to contain.
   */
  public IFNodeLeaf createFNodeRawData(final String name,
                                   final byte[] data) {
    return new FNodeRawData(name, data);
  }
  
  /**
   * Creates a new <code>IFNodeLeaf</code> containing raw
   * data of any type you wish to use.
   *
   * @param data The data to contain.
   */
  public IFNodeLeaf createFNodeRawData(final  byte[] data) {
    return new FNodeRawData(data);
  }

  public IFNodeLeaf createFNodePacket(final byte[] data) {
    return new FNodePacket(data);
  }
  public IFNodeLeaf createFNodeLeafPacket(final byte[] data) {
    return new FNodePacket(data);
  }
  /**
   * Creates a new <code>IFNodeLeaf</code> containing a packet of
   * data you wish to use.
   * It is up to you as a programmer to make sure that you yourself
   * keep track of how much data is in the packet.
   *
   * @param name The name of the new node.
   * @param data The data you wish to create a node to hold.
   */
  public IFNodeLeaf createFNodePacket(final String name,
                                   final byte[] data) {
    return new FNodePacket(name, data);
  }
  public IFNodeLeaf createFNodeLeafPacket(final String name,
                                   final byte[] data) {
    return new FNodePacket(name, data);
  }
  

  /**
   * Hashed trees come only from these methods; createFTree gives a plain FTree.
   */
  public IFTree createHashedFTree() {
    return new HashedFTree();
  }
  public IFTree createHashedFTree(final String name) {
    return new HashedFTree(name);
  }

  /**
   * Returns a new HashedFTree built from the given tree, not the argument object itself.
   */
  public IFTree hash(final IFTree original) {
    return new HashedFTree(original);
  }
  
  /**
   * Called while the class initializes. A missing class becomes NoClassDefFoundError, which is an
   * Error and so propagates unwrapped out of static initialization, where a checked exception
   * could not be thrown.
   */
  static Class loadClass(final String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
