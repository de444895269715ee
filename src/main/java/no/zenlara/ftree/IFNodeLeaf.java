/*
 * Declares the leaf view of an FTree node, with typed getters and setters for int, long, float,
 * string, byte array and boolean values, plus a string form of the value.
 */
package no.zenlara.ftree;

/**
 * The typed FTree leaf view component. See context at {@link
 * IFTreeRepresentable FTreeRepresentable}.
 */
public interface IFNodeLeaf extends IFNode {

    /**
     * Value of this leaf as a string
     */

    public String getValueString();

    /**
     * Each typed getter declares FTreeDataGetException, so a caller reading a leaf as a type it
     * may not hold must handle that checked exception.
     */
    public int    getInteger()           throws FTreeDataGetException;

    public long   getLong()              throws FTreeDataGetException;

    public float  getFloat()             throws FTreeDataGetException;

    public String getString()            throws FTreeDataGetException;

    public byte[] getByteArray()         throws FTreeDataGetException;

    public boolean getBoolean()          throws FTreeDataGetException;

    /**
     * Each setter mirrors a getter above and declares FTreeDataSetException for the caller to
     * handle.
     */
    public void setInteger(int value)    throws FTreeDataSetException;

    public void setLong(long value)      throws FTreeDataSetException;

    public void setFloat(float value)    throws FTreeDataSetException;

    public void setString(String value)  throws FTreeDataSetException;

    public void setByteArray(byte[] value) throws FTreeDataSetException;

    public void setBoolean(boolean value)  throws FTreeDataSetException;

}
