package no.zenlara.ftree;

/**
 * The base (view) interface for leaf and tree FTree view component.  To understand
 * the context, see {@link IFTreeRepresentable FTreeRepresentable}.
 */
public interface IFNode extends IFNodeTransferable, Cloneable {

    /**
     * The type field value for nodes of unknown type.
     *
     * @see IFNodeType#F_UNKNOWN
     */

    public static final int F_UNKNOWN = IFNodeType.F_UNKNOWN.getCode();

    /**
     * The type field value for integer nodes.
     *
     * @see Integer
     * @see IFNodeType#F_INTEGER
     */

    public static final int F_INTEGER = IFNodeType.F_INTEGER.getCode();

    /**
     * The type field value for float nodes.
     *
     * @see Float
     * @see IFNodeType#F_FLOAT
     */

    public static final int F_FLOAT   = IFNodeType.F_FLOAT.getCode();

    /**
     * The type field value for longlong nodes.
     *
     * @see Long
     * @see IFNodeType#F_LONGLONG
     */

    public static final int F_LONGLONG = IFNodeType.F_LONGLONG.getCode();

    /**
     * The type field value for char string nodes.
     *
     * @see String
     * @see IFNodeType#F_CHAR_STRING
     */

    public static final int F_CHAR_STRING = IFNodeType.F_CHAR_STRING.getCode();

    /**
     * The type field value for "raw data" nodes.
     *
     * @see IFNodeType#F_RAW_DATA
     */

    public static final int F_RAW_DATA    = IFNodeType.F_RAW_DATA.getCode();

    /**
     * The type field value for FTree nodes.
     *
     * @see IFNodeType#F_TREE
     */

    public static final int F_TREE        = IFNodeType.F_TREE.getCode();

    /**
     * The type field value for network packet nodes.
     *
     * @see IFNodeType#F_PACKET
     */

    public static final int F_PACKET      = IFNodeType.F_PACKET.getCode();

    /**
     * The type field value for boolean nodes.
     *
     * @see Boolean
     * @see IFNodeType#F_BOOLEAN
     */

    public static final int F_BOOLEAN     = IFNodeType.F_BOOLEAN.getCode();

    /**
     * The title of anonymous (nameless) nodes.
     */

    public static final String UNTITLED = "";

    /**
     * Get the type of this FTree node. Use the static fields of this
     * interface or of {@link IFNodeType} to compare this node to known
     * types.
     *
     * @return the type of this node
     *
     * @see IFNodeType
     */

    public int         getType();

    /**
     * Type of this node as an IFNodeType object. The int F_ constants above are the codes of the
     * IFNodeType constants, so both ways of comparing agree.
     */
    public IFNodeType  getNodeType();

    /**
     * Get the size in bytes of this node.
     *
     * @return the size in bytes of the external representation
     */

    public int         getByteSize();

    /**
     * Get the data size in bytes of this node.
     *
     * @return the data size in bytes, minus any "housekeeping" in
     * external representation
     */

    public int         getDataSize();

    /**
     * Get the name of this node.
     *
     * @return the name of this node
     */

    public String      getName();

    /**
     * Set the name of this FTree node.
     *
     * @param newName the new name of this node
     */

    public void        setName         (String newName);

    /**
     * Test whether the type of this node is the given numeric type.
     *
     * @param type the type which should equal this node's type
     * @return true iff the type of this node is the type argument
     */

    public boolean     isType(int type);

    /**
     * Counterpart of isType(int) that takes the type object instead of its numeric code.
     */
    public boolean     isNodeType(IFNodeType type);

    /**
     * Traverses this node with the given traverser.
     *
     * @param traverser the traverser
     */

    public void        traverse        (IFTreeTraverser traverser) throws FTreeTraverseException;

    /**
     * Creates and returns a copy of this node.
     *
     * @return a clone of this node
     *
     * @see Cloneable
     */

    public Object      clone();

}
