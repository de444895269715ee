package no.zenlara.ftree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Node type constant. Each type registers itself under its name and gets a sequential
 * code on creation.
 */
public abstract class FNodeType implements IFNodeType {
  /** Next code to hand out. */
  private static int counter = 0;

  /** Types indexed by code. */
  private static final Vector codes = new Vector();

  /** Types keyed by name or alias. */
  private static final Hashtable codeHash = new Hashtable();

  private final String name;

  /**
   * Taken from counter at construction, so codes start at 0 and follow creation order. The
   * constructor appends to codes in that same order, which keeps codes.elementAt(code) equal to
   * the type with that code.
   */
  private final int code = counter++;

  /**
   * Creates a new FNodeType object.
   *
   * @param name Name of the type
   */
  FNodeType(String name) {
    this.name = name;
    codes.addElement(this);
    // A later type or alias with the same name replaces the earlier entry here, while codes keeps
    // both.
    codeHash.put(name, this);
  }

  /**
   * Returns the associated node type.
   *
   * @param code Type code
   */
  public static FNodeType get(int code)
    throws FTreeTypeException {
    // Bounds are checked explicitly so callers get FTreeTypeException instead of
    // ArrayIndexOutOfBoundsException.
    if (code < 0) {
      throw new FTreeTypeException("No typecode below zero! (" + code + ")");
    }

    if (code >= codes.size()) {
      throw new FTreeTypeException("No typecode bigger than or equal to " +
        codes.size() + " (" + code + ")");
    }

    return (FNodeType) codes.elementAt(code);
  }

  /**
   * Registers an additional name for a type.
   *
   * @param alias Alternative name
   * @param ftnt Type the alias refers to
   */
  public static void alias(String alias, FNodeType ftnt) {
    codeHash.put(alias, ftnt);
  }

  /**
   * Returns the code of the type with the given name.
   *
   * @param name Name of the type
   */
  public static int getCode(String name)
    throws FTreeTypeException {
    return get(name).getCode();
  }

  /**
   * Returns the node type with the given name or alias.
   *
   * @param name Name of the type
   */
  public static FNodeType get(String name)
    throws FTreeTypeException {
    // Hashtable rejects null keys, so null is reported separately before the lookup.
    if (name == null) {
      throw new FTreeTypeException("Null type code not defined!");
    }

    if (!codeHash.containsKey(name)) {
      throw new FTreeTypeException("No such typecode: " + name + "!");
    }

    return (FNodeType) codeHash.get(name);
  }

  /**
   * Returns an enumeration of all node types.
   */
  public static Enumeration types() {
    return codes.elements();
  }

  /**
   * @return Name of type
   */
  public final String getName() {
    return name;
  }

  /**
   * @return Code for type instance
   */
  public final int getCode() {
    return code;
  }

  /**
   * String representation of node type.
   *
   * @return String representation of type.
   */
  public final String toString() {
    return getName();
  }

  /**
   * Creates empty instance of specified node type.
   *
   * @return FNode with empty data field
   */
  abstract IFNode createEmpty();

  /**
   * Creates empty instance of specified node type.
   *
   * @param name Name of node instance
   *
   * @return FNode implementing name node and empty data field
   */
  abstract IFNode createEmpty(String name)
    throws FTreeCreateException;

  /**
   * Creates an instance of specified node type from a string value.
   *
   * @param name Name of node instance
   * @param data String form of the value
   */
  abstract IFNode createNew(String name, String data)
    throws FTreeCreateException;
}
