package no.zenlara.ftree;

import java.io.IOException;

/**
 * Node for a single boolean value; used e.g. to convey binary on/off values
 * in application data.
 */
public final class FNodeBoolean extends FNodeLeaf {

  public FNodeBoolean() {
  }

  public FNodeBoolean(boolean data) {
    this.data = data;
  }

  public FNodeBoolean(String name) {
    super(name);
  }

  public FNodeBoolean(String name, boolean data) {
    super(name);
    this.data = data;
  }

  public Object clone() {
    return new FNodeBoolean(getName(), this.data);
  }

  public String getValueString() {
    return this.data ? "true" : "false";
  }

  public boolean getBoolean() throws FTreeDataGetException {
    return data;
  }

  public void setBoolean(boolean data) throws FTreeDataSetException {
    this.data = data;
  }

  /**
   * Size of
   * {@link #data}: it is serialized as an int
   */
  public int getDataSize() {
    // For example, a node named "on" gives getByteSize 4 + 2 + 4 = 10.
    return FNode.INT_SIZE;
  }

  public IFNodeType getNodeType() {
    return IFNodeType.F_BOOLEAN;
  }

  public void readExternal(IFNodeInput input) throws IOException {
    // The name is read before the value, which must match the order used in writeExternal.
    this.setName(input.readSimpleUTFString());
    int _data = input.readInt();
    // Any nonzero int reads as true. writeExternal emits only 1 or 0, so a round trip normalizes
    // the value.
    this.data = (_data == 0) ? false : true;
  }

  public void writeExternal(IFNodeOutput output) throws IOException {
    output.writeSimpleUTFString(this.getName());
    output.writeInt(data ? 1 : 0);
  }

  protected boolean dataEquals(IFNodeLeaf toCompare) throws FTreeDataGetException {
    return this.getBoolean() == toCompare.getBoolean();
  }

  /**
   * Boolean value; serialized as an int (4 bytes)
   */
  private boolean data;
}
