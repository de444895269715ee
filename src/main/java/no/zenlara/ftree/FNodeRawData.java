package no.zenlara.ftree;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Leaf node holding a byte array. It is left non-final because FNodePacket extends it.
 */
public class FNodeRawData extends FNodeLeaf {
    private byte[] data;

    /**
     * Creates a new FNodeRawData object.
     */
    public FNodeRawData() {
        super();
    }

    /**
     * Creates a new FNodeRawData object.
     *
     * @param data Raw bytes
     */
    public FNodeRawData(byte[] data) {
        this.data = data;
    }

    /**
     * Creates a new FNodeRawData object.
     *
     * @param name Name of the node
     */
    public FNodeRawData(String name) {
        super(name);
    }

    /**
     * Creates a new FNodeRawData object.
     *
     * @param name Name of the node
     * @param data Raw bytes
     */
    public FNodeRawData(String name, byte[] data) {
        super(name);
        this.data = data;
    }

    /**
     * @return Returns a clone of this FNodeRawData.
     */
    public Object clone() {
        return new FNodeRawData(getName(), data);
    }

    public String getValueString() {
        // The inverse of FNodeTypeF_RAW_DATA.createNew, which takes the string's bytes.
        return new String(data);
    }

    /**
     * Access byte data for derived classes.
     */
    protected byte[] getData() {
        return data;
    }

    public int getDataSize() {
        // The int length prefix that writeExternal adds, plus the bytes, as FNodeString counts
        // its own. If data was never set, this throws NullPointerException.
        return INT_SIZE + data.length;
    }

    public byte[] getByteArray() throws FTreeDataGetException {
        return data;
    }

    public void setByteArray(byte[] buf) throws FTreeDataSetException {
        this.data = buf;
    }

    public IFNodeType getNodeType() {
        return IFNodeType.F_RAW_DATA;
    }

    /**
     * Reads name, length and raw bytes from the input stream.
     *
     * @param input The input stream to read from.
     */
    public void readExternal(IFNodeInput input) throws IOException {
        setName(input.readSimpleUTFString());

        // The length prefix comes from the stream. A negative value is rejected before any buffer
        // is sized from it.
        int length = input.readInt();
        if (length < 0) {
            throw new IOException("Invalid raw data length " + length +
                " in " + getName());
        }

        // Read in blocks so the buffer only grows as data actually arrives.
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream buf = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        // Reads at most 8192 bytes per step. For example, length 20000 is read as 8192, 8192, then
        // 3616.
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            input.readFully(chunk, 0, n);
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        // A length of 0 skips the loop and leaves an empty array, not null.
        data = buf.toByteArray();
    }

    /**
     * Writes name, length and raw bytes to the output stream.
     *
     * @param output The output stream to write to.
     */
    public void writeExternal(IFNodeOutput output) throws IOException {
        output.writeSimpleUTFString(getName());
        // The int length prefix must precede the bytes, because readExternal reads it first.
        output.writeInt(data.length);
        output.write(data);
    }

    /**
     * Compares data content for type with same name.
     *
     * @param other Node to compare with
     * @return true if node data equivalent, false if not.
     */
    protected boolean dataEquals(IFNodeLeaf other)
        throws FTreeDataGetException {
        // Lengths are compared first, so the index loop can never run past the end of other's
        // array.
        if (this.getByteArray().length == other.getByteArray().length) {
            for (int i = 0; i < this.getByteArray().length; ++i) {
                if (this.getByteArray()[i] != other.getByteArray()[i]) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
