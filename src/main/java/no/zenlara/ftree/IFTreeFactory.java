package no.zenlara.ftree;

/**
 *
 * Factory for FTree trees, nodes and leaves.
 *
 */

public interface IFTreeFactory {

    /**
     * Create an empty FTree.
     *
     * @return the empty FTree
     */

    public IFTree createFTree();

    /**
     * Named form of createFTree().
     */
    public IFTree createFTree(String treeName);

    /**
     * Create an empty hashed FTree.
     *
     * @return the empty FTree object created
     */

    public IFTree createHashedFTree();

    /**
     * Named form of createHashedFTree().
     */
    public IFTree createHashedFTree(String treeName);

    /**
     * Returns a hashed tree for the given one.
     */
    public IFTree hash(IFTree tree);

    /**
     * Create an IFNode of a specified type.
     *
     * @param type the type of node to create
     *
     * @return the concrete node object created
     */

    public IFNode createEmptyFNode(int type) throws FTreeCreateException;

    /**
     * Same as the int form, taking the type object instead of its code.
     */
    public IFNode createEmptyFNode(FNodeType type) throws FTreeCreateException;

    /**
     * Named forms of createEmptyFNode.
     */
    public IFNode createEmptyFNode(int type, String name) throws FTreeCreateException;

    public IFNode createEmptyFNode(FNodeType type, String name) throws FTreeCreateException;

    /**
     * Create an IFNodeLeaf of a specified type and name,
     * containing a specified value.
     *
     * @param type the type of leaf node to create
     * @param name the name of the leaf node
     * @param value the value to set the node to
     *
     * @return the concrete leaf node object created
     */

    public IFNodeLeaf createFNodeLeaf(int type, String name, String value) throws FTreeCreateException;

    /**
     * The value is given as a string for any type; when no leaf can be made, FTreeCreateException
     * is thrown.
     */
    public IFNodeLeaf createFNodeLeaf(FNodeType type, String name, String value) throws FTreeCreateException;

    /**
     * The createFNode methods take the same parameters as the createFNodeLeaf methods next to
     * them.
     */
    public IFNodeLeaf createFNode(int type, String name, String value) throws FTreeCreateException;

    /**
     * Anonymous forms take no name; nameless nodes carry IFNode.UNTITLED.
     */
    public IFNodeLeaf createAnonymousFNodeLeaf(int type, String value) throws FTreeCreateException;

    /**
     * Anonymous form taking the type object instead of its code.
     */
    public IFNodeLeaf createAnonymousFNodeLeaf(FNodeType type, String value) throws FTreeCreateException;

    public IFNodeLeaf createAnonymousFNode(int type, String value) throws FTreeCreateException;

    /**
     * Type given by name as a string instead of a code or type object.
     */
    public IFNodeLeaf createFNodeLeaf(String type, String name, String value) throws FTreeCreateException;

    public IFNodeLeaf createFNode(String type, String name, String value) throws FTreeCreateException;

    public IFNodeLeaf createAnonymousFNodeLeaf(String type, String value) throws FTreeCreateException;

    public IFNodeLeaf createAnonymousFNode(String type, String value) throws FTreeCreateException;

    /**
     * Create an IFNodeLeaf of unknown type.
     *
     * @return the concrete leaf node object created
     */

    public IFNodeLeaf createFNodeLeafUnknown();

    /**
     * Unknown-type leaves, with and without a name.
     */
    public IFNodeLeaf createFNodeUnknown();

    public IFNodeLeaf createFNodeLeafUnknown(String name);

    public IFNodeLeaf createFNodeUnknown(String name);

    /* Create IFNodeLeaf from a string */

    public IFNodeLeaf createFNodeLeaf(String name);

    /**
     * Leaf built from a single string argument.
     */
    public IFNodeLeaf createFNode    (String name);

    /* Create string IFNodeLeaf with name and content */

    public IFNodeLeaf createFNodeLeaf(String name, String value);

    /**
     * String leaf with a name and content.
     */
    public IFNodeLeaf createFNode    (String name, String value);

    /* Create integer IFNodeLeaf, with and without name */

    public IFNodeLeaf createFNodeLeaf(int value);

    /**
     * Integer leaf without a name.
     */
    public IFNodeLeaf createFNode    (int value);

    public IFNodeLeaf createFNodeLeaf(String name, int value);

    public IFNodeLeaf createFNode    (String name, int value);

    /* Create boolean IFNodeLeaf, with and without name */

    public IFNodeLeaf createFNodeLeaf(boolean value);

    /**
     * Boolean leaf without a name.
     */
    public IFNodeLeaf createFNode    (boolean value);

    public IFNodeLeaf createFNodeLeaf(String name, boolean value);

    public IFNodeLeaf createFNode    (String name, boolean value);

    /* Create float IFNodeLeaf, with and without name */

    public IFNodeLeaf createFNodeLeaf(float value);

    /**
     * Float leaf without a name.
     */
    public IFNodeLeaf createFNode    (float value);

    public IFNodeLeaf createFNodeLeaf(String name, float value);

    public IFNodeLeaf createFNode    (String name, float value);

    /* Create longlong IFNodeLeaf, with and without name */

    public IFNodeLeaf createFNodeLeaf(long value);

    /**
     * Longlong leaf without a name.
     */
    public IFNodeLeaf createFNode    (long value);

    public IFNodeLeaf createFNodeLeaf(String name, long value);

    public IFNodeLeaf createFNode    (String name, long value);

    /**
     * Byte array leaves, with and without a name.
     */
    public IFNodeLeaf createFNodeLeaf(byte[] value);

    public IFNodeLeaf createFNode    (byte[] value);

    public IFNodeLeaf createFNodeLeaf(String name, byte[] value);

    public IFNodeLeaf createFNode    (String name, byte[] value);

    /**
     * Packet leaves, separate from the raw data forms below even though both take bytes.
     */
    public IFNodeLeaf createFNodeLeafPacket(byte[] value);

    public IFNodeLeaf createFNodePacket    (byte[] value);

    public IFNodeLeaf createFNodeLeafPacket(String name, byte[] value);

    public IFNodeLeaf createFNodePacket    (String name, byte[] value);

    /**
     * Raw data leaves, with and without a name.
     */
    public IFNodeLeaf createFNodeRawData(byte[] value);

    public IFNodeLeaf createFNodeRawData(String name, byte[] value);

}
