package no.zenlara.ftree;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The composite view component into FTree. Show also context at
 * {@link IFTreeRepresentable FTreeRepresentable}.
 */
public interface IFTree extends IFNode {

    /**
     * Appends the node as it is, under its own name.
     */
    public void append(IFNode node);

    /* Append a new named node or leaf value */

    public void append(String name, IFNode item);

    /**
     * Typed forms that add a leaf of the matching type under the given name.
     */
    public void append(String name, int    value);

    public void append(String name, float  value);

    public void append(String name, long   value);

    public void append(String name, String value);

    /**
     * Raw data and packets both hold bytes, so they get distinct method names; both declare
     * FTreeDataSetException.
     */
    public void appendRawData(String name, byte[] value) throws FTreeDataSetException;

    public void appendPacket (String name, byte[] value) throws FTreeDataSetException;

    public void append(String name, boolean value);

    /* These get values at leaf nodes */

    public int        getInteger  (String name) throws FTreeDataGetException;

    /**
     * Typed getters by name declare FTreeDataGetException, as described for getString below.
     */
    public float      getFloat    (String name) throws FTreeDataGetException;

    public long       getLong     (String name) throws FTreeDataGetException;

    public boolean    getBoolean  (String name) throws FTreeDataGetException;

    /**
     * Retrieves the string value of a leaf node with the given name.
     *
     * @param name the name to search for
     *
     * @return the string contained in the leaf
     *
     * @throws FTreeDataGetException if the node with the given name
     * does not have a string value
     */

    public String     getString   (String name) throws FTreeDataGetException;

    public byte[]     getByteArray(String name) throws FTreeDataGetException;

    /**
     * Retrieves the FTree with the given name.
     *
     * @param name the name of the FTree sought
     *
     * @return an FTree with the given name
     *
     * @throws FTreeDataGetException if the node with the given name
     * is not an FTree
     */

    public IFTree     getFTree    (String name) throws FTreeDataGetException;

    /* This returns the leaf or branch for a given label */

    public IFNode     getNode     (String name);

    /**
     * Lookup by name; get(int) below looks up by position.
     */
    public IFNode     get         (String name);

    /* This is "get index" */

    public IFNode     get         (int   index);

    /**
     * Position of the node within this tree, the index that get(int) takes.
     */
    public int        indexOf(IFNode node);

    public void       clear();

    /**
     * Declares FTreeDataGetException, unlike getNode, for a node it cannot return as a leaf.
     */
    public IFNodeLeaf getNodeLeaf(String name) throws FTreeDataGetException;

    public IFNodeLeaf getLeaf     (String name) throws FTreeDataGetException;

    /**
     * Remove a node with the given name from this tree.
     *
     * @param name the name of the node
     *
     * @return the node removed
     */

    public IFNode     remove      (String name);

    /**
     * Removal is by name here and by node object in the forms below.
     */
    public IFNode     removeNode  (String name);

    public IFNode     remove      (IFNode node);

    public IFNode     removeNode  (IFNode node);

    /* These test existance */

    public boolean    hasNode     (String name);

    public boolean    has         (String name);

    public Enumeration nodes();

    /**
     * All nodes with the given name, since names need not be unique within a tree.
     */
    public Vector      getNamedNodes(String name);

    /* These test content */

    public int        size();

    public boolean    isEmpty();

    /**
     * True for trees that keep a name index, such as HashedFTree.
     */
    public boolean    isHashed();

    /**
     * Set the value of the leaf with the given name.
     *
     * @param name the name of the leaf to set
     * @param value the value to be stored in the leaf
     */

    public void setInteger(String name, int value)      throws FTreeDataException;

    /**
     * Typed setters by name declare FTreeDataException, as setInteger does.
     */
    public void setFloat  (String name, float value)    throws FTreeDataException;

    public void setLong   (String name, long value)     throws FTreeDataException;

    public void setBoolean(String name, boolean value)  throws FTreeDataException;

    public void setString (String name, String value)   throws FTreeDataException;

    public void setByteArray (String name, byte[] value) throws FTreeDataException;

}
