package no.zenlara.ftree;

/**
 * Base for value-carrying nodes. Each typed getter or setter here either throws RuntimeException
 * when this node's own type matches, meaning the subclass did not override it, or throws a checked
 * FTreeDataGetException or FTreeDataSetException for a type mismatch.
 */
abstract class FNodeLeaf extends FNode implements IFNodeLeaf {
  protected FNodeLeaf() {
  }

  protected FNodeLeaf(String name) {
    super(name);
  }


  /**
   * Returns type name, node name and value as a string.
   */
  protected final String toCoreString() {
    // Format is TYPE[name:value]. For example, a node named count with type name F_INTEGER and
    // value 42 gives F_INTEGER[count:42].
    StringBuffer buf;

    buf = new StringBuffer();
    buf.append(getNodeType().getName());
    buf.append("[");
    buf.append(getName());
    buf.append(":");
    buf.append(getValueString());
    buf.append("]");

    return buf.toString();
  }

  /**
   * Compares the data of this node with the data of another node.
   *
   * @param other Node to compare with
   * @return true if data equivalent, false if not.
   */
  protected abstract boolean dataEquals(IFNodeLeaf other)
    throws FTreeDataGetException;

  /**
   * Passes this leaf node to the specified traverser.
   *
   * @param traverser Traverser to send the node to.
   */
  public void traverse(IFTreeTraverser traverser)
    throws FTreeTraverseException {
    // A leaf has no children, so the traverser gets exactly one callback.
    traverser.in(this);
  }

  /**
   * Get float data value.
   */
  public float getFloat() throws FTreeDataGetException {
    // Reaching this check means the subclass did not override getFloat. A matching type is a
    // coding error, any other type is a caller error.
    if (getType() == IFNode.F_FLOAT) {
      throw new RuntimeException(this + 
        " must overload getFloat()");
    }

    throw new FTreeDataGetException("Expected F_FLOAT, got " + getType() +
      " in " + this);
  }

  /**
   * Get integer data value.
   */
  public int getInteger() throws FTreeDataGetException {
    if (getType() == IFNode.F_INTEGER) {
      throw new RuntimeException(this + 
        " must overload getInteger()");
    }

    throw new FTreeDataGetException("Expected F_INTEGER, got " + getType() +
      " in " + this);
  }

  /**
   * Get long data value.
   */
  public long getLong() throws FTreeDataGetException {
    if (getType() == IFNode.F_LONGLONG) {
      throw new RuntimeException(this + 
        " must overload getLong()");
    }

    throw new FTreeDataGetException("Expected F_LONGLONG, got " + getType() +
      " in " + this);
  }

  /**
   * Get string data value.
   */
  public String getString() throws FTreeDataGetException {
    if (getType() == IFNode.F_CHAR_STRING) {
      throw new RuntimeException(this + 
        " must overload getString()");
    }

    throw new FTreeDataGetException("Expected F_CHAR_STRING, got " +
      getType() + " in " + this);
  }

  /**
   * Get raw byte array data value.
   */
  public byte[] getByteArray() throws FTreeDataGetException {
    // F_PACKET is accepted too, because FNodePacket keeps its bytes in FNodeRawData.
    if ((getType() == IFNode.F_RAW_DATA) || (getType() == IFNode.F_PACKET)) {
      throw new RuntimeException(this + 
        " must overload getByteArray()");
    }

    throw new FTreeDataGetException("Expected F_RAW_DATA, got " + getType() +
      " in " + this);
  }

  /**
   * Get boolean data value.
   */
  public boolean getBoolean() throws FTreeDataGetException {
    if (getType() == IFNode.F_BOOLEAN) {
      throw new RuntimeException(this + 
        " must overload getBoolean()");
    }

    throw new FTreeDataGetException("Expected F_BOOLEAN, got " + getType() +
      " in " + this);
  }

  /**
   * Set integer data value.
   *
   * @param i Data value to set
   * @throws FTreeDataSetException Exception if type not supported in node type
   */
  public void setInteger(int i) throws FTreeDataSetException {
    if (getType() == IFNode.F_INTEGER) {
      throw new RuntimeException(this + 
        " must overload setInteger()");
    }

    throw new FTreeDataSetException("Could not assign F_INTEGER data " + i +
      " to node of type " + getType() + " in " + this);
  }

  /**
   * Set long data value.
   *
   * @param l Data value to set
   * @throws FTreeDataSetException Exception if type not supported in node type
   */
  public void setLong(long l) throws FTreeDataSetException {
    if (getType() == IFNode.F_LONGLONG) {
      throw new RuntimeException(this + 
        " must overload setLong()");
    }

    throw new FTreeDataSetException("Could not assign F_LONGLONG data " + l +
      " to node of type " + getType() + " in " + this);
  }

  /**
   * Set float data value.
   *
   * @param f Data value to set
   * @throws FTreeDataSetException Exception if type not supported in node type
   */
  public void setFloat(float f) throws FTreeDataSetException {
    if (getType() == IFNode.F_FLOAT) {
      throw new RuntimeException(this + 
        " must overload setFloat()");
    }

    throw new FTreeDataSetException("Could not assign F_FLOAT data " + f +
      " to node of type " + getType() + " in " + this);
  }

  /**
   * Set string data value.
   *
   * @param s Data value to set
   * @throws FTreeDataSetException Exception if type not supported in node type
   */
  public void setString(String s) throws FTreeDataSetException {
    if (getType() == IFNode.F_CHAR_STRING) {
      throw new RuntimeException(this + 
        " must overload setString()");
    }

    throw new FTreeDataSetException("Could not assign F_CHAR_STRING data " +
      s + " to node of type " + getType() + " in " + this);
  }

  /**
   * Set byte array data value.
   *
   * @param b Data value to set
   * @throws FTreeDataSetException Exception if type not supported in node type
   */
  public void setByteArray(byte[] b) throws FTreeDataSetException {
    if (getType() == IFNode.F_RAW_DATA) {
      throw new RuntimeException(this + 
        " must overload setByteArray()");
    }

    throw new FTreeDataSetException("Could not assign F_RAW_DATA data " + b +
      " to node of type " + getType() + " in " + this);
  }

  /**
   * Set boolean data value.
   *
   * @param b Data value to set
   * @throws FTreeDataSetException Exception if type not supported in node type
   */
  public void setBoolean(boolean b) throws FTreeDataSetException {
    if (getType() == IFNode.F_BOOLEAN) {
      throw new RuntimeException(this + 
        " must overload setByteArray()");
    }

    throw new FTreeDataSetException("Could not assign F_BOOLEAN data " + b +
      " to node of type " + getType() + " in " + this);
  }

  /**
   * @param other Object to compare with.
   * @return true if name + type + data equivalent, false if not.
   */
  public final boolean equals(final Object other) {
    // Order matters: identity, then name, then type, then data. dataEquals may call the typed
    // getter on other, which is only valid once the types match.
    try {
      return (
          (this == other)
            || (
              (other instanceof IFNodeLeaf)
                && nameEquals((IFNodeLeaf) other)
                && typeEquals((IFNodeLeaf) other)
                && dataEquals((IFNodeLeaf) other)
            )
          );
    } catch (FTreeDataGetException ftde) {
      // With types already equal, a failing getter points to a subclass defect, so it is rethrown
      // unchecked.
      throw new RuntimeException("Could not compare values even " +
        "though types were equal!");
    }
  }
}
