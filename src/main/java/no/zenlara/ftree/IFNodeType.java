package no.zenlara.ftree;

/**
 * The type of an FTree node (leaf payload or tree), with a name and a
 * numeric code.
 */

public interface IFNodeType {

    /**
     * One shared instance per type; the int F_ constants of IFNode are taken from their codes.
     */
    public static final FNodeType F_UNKNOWN      = new FNodeTypeF_UNKNOWN();
    public static final FNodeType F_INTEGER      = new FNodeTypeF_INTEGER();
    public static final FNodeType F_FLOAT        = new FNodeTypeF_FLOAT();
    public static final FNodeType F_LONGLONG     = new FNodeTypeF_LONGLONG();
    public static final FNodeType F_CHAR_STRING  = new FNodeTypeF_CHAR_STRING();
    public static final FNodeType F_RAW_DATA     = new FNodeTypeF_RAW_DATA();
    public static final FNodeType F_TREE         = new FNodeTypeF_TREE();
    public static final FNodeType F_PACKET       = new FNodeTypeF_PACKET();
    public static final FNodeType F_BOOLEAN      = new FNodeTypeF_BOOLEAN();

    /**
     * Readable name of the type.
     */
    public String getName();

    /**
     * Numeric code, the value compared by IFNode.isType(int).
     */
    public int    getCode();

}
