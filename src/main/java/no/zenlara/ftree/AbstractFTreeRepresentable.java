package no.zenlara.ftree;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;

/**
 * A superclass for FTree-representable objects; these are objects that are
 * essentially FTrees with predefined properties.
 *
 * @see FTreeProperties#isCacheftreereps()
 */
public abstract class AbstractFTreeRepresentable implements IFTreeRepresentable {
  /**
   * FTree
   */
  private IFTree ftree;

  protected final void setFTree(IFTree ftree) {
    this.ftree = ftree;
  }

  protected final IFTree getFTree() {
    return ftree;
  }

  /**
   * Indicates whether this class is caching changes or not.
   */
  private boolean caching;

  /**
   * Creates a FTreeRepresentable backed by the given FTree representation. The
   * representable caching property will be determined by the default caching
   * property in
   * {@link FTreeProperties}.
   */
  protected AbstractFTreeRepresentable(IFTree ftree) {
    // The caching default is read from the FTreeProperties singleton once, at construction. Later
    // changes to that property do not affect this instance.
    this(ftree, FTreeProperties.getSingleton().isCacheftreereps());
  }

  /**
   * Creates a FTreeRepresentable without an FTree.
   * WARNING: you will need to call {@link #setFTree} before using it!
   * The behaviour considering the ftree will otherwise be undefined.
   * The representable caching property will be determined by the default caching
   * property in
   * {@link FTreeProperties}.
   */
  protected AbstractFTreeRepresentable() {
    // The tree stays null until setFTree is called. Every accessor below dereferences getFTree(),
    // so each would throw NullPointerException before then.
    this(null, FTreeProperties.getSingleton().isCacheftreereps());
  }

  /**
   * Creates a {@link AbstractFTreeRepresentable} without an FTree and with the given caching status.
   */
  protected AbstractFTreeRepresentable(boolean caching) {
    this(null, caching);
  }

  /**
   * Creates a FTreeRepresentable backed by
   * the represented FTree and whether this should be caching the changes before
   * committing them to the represented ftree.
   */
  protected AbstractFTreeRepresentable(IFTree ftree, boolean caching) {
    this.ftree = ftree;
    this.caching = caching;
  }

  /**
   * @return whether this {@link AbstractFTreeRepresentable} is caching it's
   * IO representation
   */
  public boolean isCaching() {
    return caching;
  }

  /**
   * Sets whether this {@link IFTreeRepresentable} should cache it's IO
   * representation.
   */
  public void setCaching(boolean caching) {
    this.caching = caching;
  }

  /**
   * Returns {@link IFTree} representation. Subclasses should make sure
   * that the FTree is correct by updating it every time they change their internal representation.
   *
   * @return {@link IFTree} representation
   */
  public IFTree asFTree() {
    return ftree;
  }

  /**
   * @return informative toString
   */
  public String toString() {
    return super.toString() + ", IFTreeRepresentable contains ftree: " + asFTree();
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object) {
    if (this == object)
      return true;
    // getClass() is used rather than instanceof, so instances of two different subclasses are
    // never equal, even when their trees are equal.
    if (object == null || object.getClass() != this.getClass())
      return false;
    // This object's tree must be set first; if asFTree() returns null, this line throws
    // NullPointerException.
    return this.asFTree().equals(((IFTreeRepresentable) object).asFTree());
  }

  /**
   * FTree has no hashCode of its own, and its equals holds for any tree whose nodes it contains,
   * so no hash of the tree agrees with equals. Equal objects share their class, and so its hash.
   */
  public int hashCode() {
    return getClass().hashCode();
  }

  /**
   * Hook for subclasses to initialize their representation from the FTree.
   */
  protected void initFromFTree() {
    // Do nothing; subclasses can override.
  }

  /**
   * One transfer factory is shared by all instances and is taken when the class is initialized.
   */
  private static final IFTreeTransferFactory transferFactory = FTreeTransferFactory.getSingleton();

  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
    try {
      // Read external by setting internal ftree to read tree (if internal is already has a tree, replace it)
      ftree = transferFactory.createVanillaFTreeInput((InputStream) input).readFTree();
    } catch (IllegalHeaderException e) {
      e.printStackTrace();
      throw new RuntimeException(this + " got unexpected " + e + ", from vanilla ftree");
    }
  }

  public void writeExternal(ObjectOutput output) throws IOException {
    // Write using our internal state (only).
    transferFactory.createVanillaFTreeOutput((OutputStream) output).writeFTree(getFTree());
  }

  /********************************************************************************************
   * Utilities for handling exceptions
   ********************************************************************************************/
  protected RuntimeException runtimeException(FTreeDataSetException e) {
    // This one returns the exception rather than throwing it, so callers write "throw
    // runtimeException(e)" to end the branch.
    e.printStackTrace();
    return new RuntimeException(this + " got programmatic error  " + e + " in " + e.getTroubleFTree());
  }

  protected RuntimeException runtimeException(FTreeDataGetException e) {
    e.printStackTrace();
    throw new RuntimeException(this + " got programmatic error " + e + " in " + e.getTroubleFTree() + ", required node "
        + e.getNodeName() + "!");
  }

  /********************************************************************************************
   * Utilities for directly accessing the represented FTree
   ********************************************************************************************/
  protected boolean has(String nodeName) {
    return getFTree().has(nodeName);
  }

  protected IFNode remove(String nodeName) {
    if (has(nodeName)) {
      // The node is fetched before removal so the caller still gets it back. The result is null
      // when nothing by that name exists.
      IFNode removed = get(nodeName);
      getFTree().remove(nodeName);
      return removed;
    }
    return null;
  }

  protected IFNode get(String nodeName) {
    return getFTree().get(nodeName);
  }

  /**
   * A missing or mistyped node becomes an unchecked RuntimeException built by runtimeException,
   * whose message names the tree.
   */
  protected String getString(String propertyName) {
    try {
      return getFTree().getString(propertyName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }

  }

  protected IFTree getFTree(String treeName) {
    try {
      return getFTree().getFTree(treeName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }
  }

  protected IFNodeLeaf getLeaf(String leafName) {
    try {
      return getFTree().getLeaf(leafName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }
  }

  protected int getInteger(String propertyName) {
    try {
      return getFTree().getInteger(propertyName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }
  }

  protected float getFloat(String propertyName) {
    try {
      return getFTree().getFloat(propertyName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }
  }

  protected long getLong(String propertyName) {
    try {
      return getFTree().getLong(propertyName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }
  }

  protected boolean getBoolean(String propertyName) {
    try {
      return getFTree().getBoolean(propertyName);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    }
  }

  /**
   * Any FTreeDataGetException yields the default. A node that exists but has another type
   * therefore also reads as the default, not only a missing one.
   */
  protected String getString(String propName, String defaultVal) {
    try {
      return getFTree().getString(propName);
    } catch (FTreeDataGetException e) {
      return defaultVal;
    }
  }

  protected int getInteger(String propName, int defaultVal) {
    try {
      return getFTree().getInteger(propName);
    } catch (FTreeDataGetException e) {
      return defaultVal;
    }
  }

  protected float getFloat(String propName, float defaultVal) {
    try {
      return getFTree().getFloat(propName);
    } catch (FTreeDataGetException e) {
      return defaultVal;
    }
  }

  protected long getLong(String propName, long defaultVal) {
    try {
      return getFTree().getLong(propName);
    } catch (FTreeDataGetException e) {
      return defaultVal;
    }
  }

  protected boolean getBoolean(String propName, boolean defaultVal) {
    try {
      return getFTree().getBoolean(propName);
    } catch (FTreeDataGetException e) {
      return defaultVal;
    }
  }

  protected void setString(String propName, String stringval) {
    try {
      // An existing node is updated in place and a missing name is appended as a new node. A
      // setter never fails just because the node is absent, and this holds for every setter below.
      if (has(propName)) {
        getFTree().setString(propName, stringval);
      } else {
        getFTree().append(propName, stringval);
      }
    } catch (FTreeDataSetException e) {
      throw runtimeException(e);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    } catch (FTreeDataException e) {
      // This is reached only for FTreeDataException types other than the two handled above, and
      // the message carries no tree details.
      throw new RuntimeException("Unknown exception: " + e);
    }
  }

  protected void setInteger(String propName, int intval) {
    try {
      if (has(propName)) {
        getFTree().setInteger(propName, intval);
      } else {
        getFTree().append(propName, intval);
      }
    } catch (FTreeDataSetException e) {
      throw runtimeException(e);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    } catch (FTreeDataException e) {
      throw new RuntimeException("Unknown exception: " + e);
    }
  }

  protected void setFloat(String propName, float floatval) {
    try {
      if (has(propName)) {
        getFTree().setFloat(propName, floatval);
      } else {
        getFTree().append(propName, floatval);
      }
    } catch (FTreeDataSetException e) {
      throw runtimeException(e);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    } catch (FTreeDataException e) {
      throw new RuntimeException("Unknown exception: " + e);
    }
  }

  protected void setLong(String propName, long longval) {
    try {
      if (has(propName)) {
        getFTree().setLong(propName, longval);
      } else {
        getFTree().append(propName, longval);
      }
    } catch (FTreeDataSetException e) {
      throw runtimeException(e);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    } catch (FTreeDataException e) {
      throw new RuntimeException("Unknown exception: " + e);
    }
  }

  protected void setBoolean(String propName, boolean boolval) {
    try {
      if (has(propName)) {
        getFTree().setBoolean(propName, boolval);
      } else {
        getFTree().append(propName, boolval);
      }
    } catch (FTreeDataSetException e) {
      throw runtimeException(e);
    } catch (FTreeDataGetException e) {
      throw runtimeException(e);
    } catch (FTreeDataException e) {
      throw new RuntimeException("Unknown exception: " + e);
    }
  }

  /**
   * Retrieves a string stored in a property leaf with property ID name, or null if there is none.
   */
  public String getProperty(String propName) {
    // A missing node reads as null. A node that exists but cannot be read as a string raises
    // IllegalStateException instead.
    if (has(propName)) {
      try {
        return getFTree().getString(propName);
      } catch (Exception e) {
        throw new IllegalStateException(this + " has node " + get(propName)
            + " which is not a property node for property \"" + propName + "\"");
      }
    } else {
      return null;
    }
  }

  /**
   * Sets a string stored in a property leaf with property ID name.
   */
  public void setProperty(String propName, String propVal) {
    try {
      // Only an FNodeString may be overwritten. Any other node type under this name is rejected
      // before setString can replace it or append a second node.
      if (has(propName) && !(get(propName) instanceof FNodeString)) {
        throw new IllegalStateException(this + " has node " + get(propName)
            + " which is not a property node for property \"" + propName + "\"");
      }
      setString(propName, propVal);
    } catch (Exception e) {
      throw new IllegalStateException(this + " has node " + get(propName)
          + " which is not a property node for property \"" + propName + "\"");
    }
  }
}
