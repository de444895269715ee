/*
 * Leaf node that holds one float value, read and written as its name string followed by the float,
 * with a fixed four-byte data size.
 */
package no.zenlara.ftree;

import java.io.IOException;

/**
 * Node for single float value
 */
public final class FNodeFloat extends FNodeLeaf {

  public FNodeFloat() {
  }

  public FNodeFloat(float data) {
    this.data = data;
  }

  public FNodeFloat(String name) {
    super(name);
  }

  public FNodeFloat(String name, float data) {
    super(name);
    this.data = data;
  }

  public Object clone() {
    return new FNodeFloat(getName(), this.data);
  }

  /**
   * FLOAT_SIZE is four bytes whatever the value; getByteSize adds the name's size to it.
   */
  public int getDataSize() {
    return FNode.FLOAT_SIZE;
  }

  public String getValueString() {
    return String.valueOf(this.data);
  }

  public float getFloat() throws FTreeDataGetException {
    return this.data;
  }

  public void setFloat(float f) throws FTreeDataSetException {
    this.data = f;
  }

  /**
   * @see FNode#getNodeType()
   */
  public IFNodeType getNodeType() {
    return IFNodeType.F_FLOAT;
  }

  /**
   * Compares with ==, so NaN never matches NaN while 0.0f matches -0.0f.
   */
  protected boolean dataEquals(IFNodeLeaf toCompare) throws FTreeDataGetException {
    return toCompare.getFloat() == this.getFloat();
  }

  /**
   * Reads in the same order writeExternal writes, name first and then the float.
   */
  public void readExternal(IFNodeInput input) throws IOException {
    this.setName(input.readSimpleUTFString());
    this.data = input.readFloat();
  }

  public void writeExternal(IFNodeOutput output) throws IOException {
    output.writeSimpleUTFString(this.getName());
    output.writeFloat(this.data);
  }

  private float data;
}
