package no.zenlara.ds.search;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Contains the possible search parameter types.
 */
public final class SearchParType implements Serializable {
    
  /**
   * Ordinals follow the order in which the constants are declared: STRING is 0, INT is 1 and BOOL
   * is 2.
   */
  private static int nextOrdinal = 0; // Next ordinal value
  private final int ordinal = nextOrdinal++; // Ordinal of this instance
  private final String name; // Type name
  
  private SearchParType(String name) { this.name = name; }
  
  /**
   * Returns the name of the search parameter type.
   * @return the name of the search parameter type
   */
  public final String toString() { return name; }
  
  /**
   * Inherited equals. Returns true if this instance is same as that instance according
   * to the semantics of Object.equals.
   * @param that An object reference.
   * @return true if this instance is same as that instance, false otherwise
   */
  public final boolean equals(Object that) { return super.equals(that); }

  /**
   * Inherited hashCode. Returns the hash code for this instance according to the
   * semantics of Object.hashCode.
   * @return the hash code for this instance
   */
  public final int hashCode() { return super.hashCode(); }
  
  /**
   * String type.
   */
  public static final SearchParType STRING = new SearchParType("STRING"); 

  /**
   * Integer type.
   */
  public static final SearchParType INT = new SearchParType("INT"); 

  /**
   * Boolean type.
   */
  public static final SearchParType BOOL = new SearchParType("BOOL"); 

  /**
   * The order must match the order of the ordinals, because readResolve indexes this array by
   * ordinal. A new constant must be appended both here and after the existing declarations.
   */
  private static final SearchParType[] PRIVATE_VALUES = {
    STRING, INT, BOOL
  };
  
  /**
   * List of all the possible search parameter types. 
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES));

  /**
   * Deserialization creates a fresh object. Returning the canonical instance instead keeps
   * identity-based equals and == working.
   */
  Object readResolve() throws ObjectStreamException {
    return PRIVATE_VALUES[ordinal]; // Canonicalize
  }    

}
