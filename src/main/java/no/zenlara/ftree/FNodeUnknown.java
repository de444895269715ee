package no.zenlara.ftree;

import java.io.IOException;

/**
 * Leaf for F_UNKNOWN that carries no value. Both constructors throw, so no instance is ever fully
 * built.
 */
public final class FNodeUnknown extends FNodeLeaf {
  /**
   * Always fails: prints a stack trace and throws.
   */
  public FNodeUnknown() {
    super();
    // The stack trace is printed before throwing, so the creation site is logged even if a caller
    // swallows the RuntimeException.
    new Throwable().printStackTrace();
    throw new RuntimeException("FNodeUnknown created");
  }

  /**
   * Always fails: prints a stack trace and throws.
   *
   * @param name Name of the node
   */
  public FNodeUnknown(String name) {
    super(name);
    new Throwable().printStackTrace();
    throw new RuntimeException("FNodeUnknown created");
  }

  /**
   * @return Returns a clone of this FNodeUnknown.
   */
  public Object clone() {
    return new FNodeUnknown(getName());
  }

  public int getDataSize() {
    // There is no value, so nothing beyond the name is serialized.
    return 0;
  }

  public IFNodeType getNodeType() {
    return IFNodeType.F_UNKNOWN;
  }

  public String getValueString() {
    return "EMPTY";
  }

  /**
   * Reads the node name from the input stream.
   *
   * @param input The input stream to read from.
   */
  public void readExternal(IFNodeInput input)
    throws IOException {
    setName(input.readSimpleUTFString());
  }

  /**
   * Writes the node name to the output stream.
   *
   * @param output The output stream to write to.
   */
  public void writeExternal(IFNodeOutput output)
    throws IOException {
    output.writeSimpleUTFString(getName());
  }

  /**
   * @param other Node to compare with
   * @return true if types are equal
   */
  protected boolean dataEquals(IFNodeLeaf other) throws FTreeDataGetException {
    // With no data to compare, data equality reduces to type equality.
    return typeEquals(other);
  }
}
