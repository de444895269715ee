package no.zenlara.ftree;

/**
 * A
 * base class for nodes in an FTree.
 */
abstract class FNode implements IFNode, IFNodeTransferable {

  protected static final int INT_SIZE = 4;

  protected static final int FLOAT_SIZE = 4;

  public static IFTreeFactory getFactory() {
    return FTreeFactory.getSingleton();
  }

  public abstract IFNodeType getNodeType();

  public int getType() {
    return getNodeType().getCode();
  }

  /**
   * Abstract constructor, used by subclasses; sets name to ""
   */
  FNode() {
    // The name is never null after construction, so nameEquals and getNameSize need no null check.
    setName("");
  }

  /**
   * Abstract constructor, used by subclasses
   */
  FNode(String name) {
    setName(name == null ? "" : name);
  }

  public Object clone() {
    // Copyable subclasses must override this; the base version always throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException(getClass() + " must implement clone()!");
  }

  /**
   * Serial size of name
   */
  protected final int getNameSize() {
    // A four-byte length prefix plus the name's UTF-8 bytes, as writeSimpleUTFString writes it;
    // for example, "speed" gives 4 + 5 = 9 and "fjør" 4 + 5 = 9.
    return INT_SIZE + getName().getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
  }

  /**
   * Data size plus name size
   */
  public int getByteSize() {
    return this.getNameSize() + getDataSize();
  }

  /**
   * @see no.zenlara.ftree.IFNode#setName(java.lang.String)
   */
  public void setName(String name) {
    if (name == null) {
      this.nodeName = "";
    } else {
      this.nodeName = name;
    }
  }

  /**
   * @see no.zenlara.ftree.IFNode#getName()
   */
  public String getName() {
    return this.nodeName;
  }

  /**
   * Name of node
   */
  private String nodeName;

  /********************************************************************************************
   * Comparison
   ********************************************************************************************/

  protected abstract String toCoreString();

  protected void buildFTreeString(StringBuffer buffer, int indentation) {
    for (int i = 0; i < indentation; i++) {
      buffer.append(' ');
    }
    buffer.append(toCoreString());
  }

  public final String toString() {
    StringBuffer ret = new StringBuffer();
    buildFTreeString(ret, 0);
    return ret.toString();
  }

  public boolean isNodeType(IFNodeType nodeType) {
    return isType(nodeType.getCode());
  }

  protected final boolean nameEquals(IFNode toCompare) {
    return this.getName().equals(toCompare.getName());
  }

  public final boolean typeEquals(IFNode toCompare) {
    // This delegates to the other node's isType, passing this node's type code.
    return toCompare.isType(this.getType());
  }

  /**
   * Compares the given type code with the code of this node's type.
   */
  public final boolean isType(int type) {
    return type == getType();
  }
}
