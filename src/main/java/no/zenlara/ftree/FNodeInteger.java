package no.zenlara.ftree;

import java.io.IOException;

/**
 * Leaf node holding a 32-bit int. Only the integer accessors are overridden, so every other typed
 * getter and setter falls through to FNodeLeaf and throws a checked type-mismatch exception.
 */
public final class FNodeInteger extends FNodeLeaf {
    private int data;

    /**
     * Creates a new FNodeInteger object.
     */
    public FNodeInteger() {
         super();
    }

    /**
     * Creates a new FNodeInteger object.
     *
     * @param data Integer value of the node
     */
    public FNodeInteger(int data) {
        this.data = data;
    }

    /**
     * Creates a new FNodeInteger object.
     *
     * @param name Name of the node
     */
    public FNodeInteger(String name) {
        super(name);
    }

    /**
     * Creates a new FNodeInteger object.
     *
     * @param name Name of the node
     * @param data Integer value of the node
     */
    public FNodeInteger(String name, int data) {
        super(name);
        this.data = data;
    }

    /**
     * @return Returns a clone of this FNodeInteger.
     */
    public Object clone() {
        return new FNodeInteger(getName(), data);
    }

    public int getDataSize() {
        // Fixed width of the int value in bytes; the node name is not counted.
        return INT_SIZE;
    }

    /**
     * Returns the string representation of the value for this node.
     */
    public String getValueString() {
        return String.valueOf(data);
    }

    /**
     * Get integer data value.
     */
    public int getInteger() throws FTreeDataGetException {
        return data;
    }

    public void setInteger(int i) throws FTreeDataSetException {
        this.data = i;
    }

    public IFNodeType getNodeType() {
        return IFNodeType.F_INTEGER;
    }


    /**
     * Reads name and integer value from the input stream.
     *
     * @param input The input stream to read from.
     */
    public void readExternal(IFNodeInput input) throws IOException {
        // Name is read before value, the same order writeExternal writes them; changing one side
        // alone breaks round trips.
        setName(input.readSimpleUTFString());
        this.data = input.readInt();
    }

    /**
     * Writes name and integer value to an IFNodeOutput stream.
     *
     * @param output The output stream to write to.
     */
    public void writeExternal(IFNodeOutput output) throws IOException {
        output.writeSimpleUTFString(getName());
        output.writeInt(this.data);
    }

    /**
     * @param other Node to compare with
     * @return true if node data equivalent, false if not.
     */
    protected boolean dataEquals(IFNodeLeaf other) throws FTreeDataGetException {
        // Called from FNodeLeaf.equals only after nameEquals and typeEquals have both passed.
        return other.getInteger() == this.getInteger();
    }
}
