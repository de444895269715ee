package no.zenlara.ftree;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Leaf holding a String. It caches the UTF-8 byte length so getDataSize does not re-encode on
 * every call.
 */
public final class FNodeString extends FNodeLeaf {
    private String data;
    private int byteLength;

    /**
     * Creates a new FNodeString object.
     */
    public FNodeString() {
        super();
    }

    /**
     * Creates a new FNodeString object.
     *
     * @param data String value of the node
     */
    public FNodeString(String data) {
        try {
            // Assigns through setString rather than the field, so byteLength always matches data.
            // A direct assignment would leave the cached length stale.
            setString(data);
        } catch (FTreeDataSetException ftde) {
            throw new RuntimeException(this + " has error in code, got " + ftde);
        }
    }

    /**
     * Creates a new FNodeString object.
     *
     * @param name Name of the node
     * @param data String value of the node
     */
    public FNodeString(String name, String data) {
        super(name);

        try {
            setString(data);
        } catch (FTreeDataSetException ftde) {
            throw new RuntimeException(this + " has error in code, got " + ftde);
        }
    }

    /**
     * Returns a clone of this FNodeString.
     */
    public Object clone() {
        return new FNodeString(getName(), data);
    }

    public String getValueString() {
        return data;
    }

    public String getString() throws FTreeDataGetException {
        return this.data;
    }

    /**
     * Sets the string value and caches its UTF-8 byte length.
     *
     * @param s String value to set
     */
    public void setString(String s) throws FTreeDataSetException {
        this.data = s;

        try {
            // A null value counts as 0 bytes. For example, "é" is 1 char but 2 UTF-8 bytes.
            this.byteLength = (data == null) ? 0 : data.getBytes("UTF8").length;
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(this + " needs UTF8 to be supported, got: " + uee);
        }
    }

    public int getDataSize() {
        // A 4-byte prefix plus the UTF-8 bytes. For example, "abc" gives 7 and null gives 4.
        return INT_SIZE + ((data == null) ? 0 : byteLength);
    }

    public IFNodeType getNodeType() {
        return IFNodeType.F_CHAR_STRING;
    }

    /**
     * Reads name and string value from the input stream.
     *
     * @param input The input stream to read from.
     */
    public void readExternal(IFNodeInput input) throws IOException {
        setName(input.readSimpleUTFString());

        try {
            setString(input.readSimpleUTFString());
        } catch (FTreeDataSetException ftde) {
            throw new RuntimeException(this + " has error in code, got " + ftde);
        }
    }

    /**
     * Writes name and string value to the output stream.
     *
     * @param output The output stream to write to.
     */
    public void writeExternal(IFNodeOutput output) throws IOException {
        output.writeSimpleUTFString(getName());
        output.writeSimpleUTFString(data);
    }

    /**
     * @param other Node to compare with
     * @return true if node data equivalent, false if not
     */
    protected boolean dataEquals(IFNodeLeaf other)
        throws FTreeDataGetException {
        // Content comparison. If this node's value is null, this throws NullPointerException.
        return this.getString().equals(other.getString());
    }
}
