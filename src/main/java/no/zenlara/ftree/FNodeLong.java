package no.zenlara.ftree;

import java.io.IOException;

/**
 * Leaf node holding a 64-bit long. Only getLong and setLong are overridden; the other typed
 * accessors throw via FNodeLeaf.
 */
public final class FNodeLong extends FNodeLeaf {
    private long data;

    /**
     * Creates a new FNodeLong object.
     */
    public FNodeLong() {
        super();
    }

    /**
     * Creates a new FNodeLong object.
     *
     * @param name Name of the node
     */
    public FNodeLong(String name) {
        super(name);
    }

    /**
     * Creates a new FNodeLong object.
     *
     * @param name Name of the node
     * @param data Long value of the node
     */
    public FNodeLong(String name, long data) {
        super(name);
        this.data = data;
    }

    /**
     * Creates a new FNodeLong object.
     *
     * @param data Long value of the node
     */
    public FNodeLong(long data) {
        this.data = data;
    }

    /**
     * @return Returns a clone of this FNodeLong.
     */
    public Object clone() {
        return new FNodeLong(getName(), data);
    }

    public int getDataSize() {
        // Fixed width of the long value in bytes; the node name is not counted.
        return 8;
    }

    public String getValueString() {
        return String.valueOf(data);
    }

    public long getLong() throws FTreeDataGetException {
        return data;
    }

    public void setLong(long i) throws FTreeDataSetException {
        this.data = i;
    }

    public IFNodeType getNodeType() {
        return IFNodeType.F_LONGLONG;
    }

    /**
     * Reads name and long value from the input stream.
     *
     * @param input The input stream to read from.
     */
    public void readExternal(IFNodeInput input) throws IOException {
        // Name first, then the 8-byte value. This must mirror writeExternal.
        setName(input.readSimpleUTFString());
        this.data = input.readLong();
    }

    /**
     * Writes name and long value to the output stream.
     *
     * @param output The output stream to write to.
     */
    public void writeExternal(IFNodeOutput output) throws IOException {
        output.writeSimpleUTFString(getName());
        output.writeLong(this.data);
    }

    /**
     * @param other Node to compare with
     * @return true if node data equivalent, false if not.
     */
    protected boolean dataEquals(IFNodeLeaf other)
        throws FTreeDataGetException {
        // Reached only after typeEquals matched in FNodeLeaf.equals, so getLong on other is valid
        // here.
        return other.getLong() == this.getLong();
    }
}
