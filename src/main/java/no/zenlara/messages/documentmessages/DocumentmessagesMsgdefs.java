/*
 * Builds a fixed, ordered registry of message-type constants, each pairing a name with an integer
 * code. Static initialisers run in textual order, so the counter and list are set up first, and
 * each constant below then calls createType, which increments the shared counter and appends the
 * new instance. A constant's code therefore equals both its declaration position and its list
 * index. get maps a code back to its constant, and message classes such as FloatAttribute write
 * getCode() as the first int of their serialized form.
 */
package no.zenlara.messages.documentmessages;

import java.util.ArrayList;

///
/// Enumeration of the message types in this package.
///
public class DocumentmessagesMsgdefs {

  /**
   * Both fields are final and set only in the constructor, so a constant's name and code never
   * change after creation.
   */
  private final String name;
  private final int    code;

  // Needed to handle the elements
  private static int           num         = -1;
  /**
   * Equals the number of constants declared below (codes 0 to 41) and serves as the list's initial
   * capacity and as getSize's result; createType does not update it.
   */
  private static int           size        = 42;
  /**
   * A list of the elements in the enumeration.
   */
  private static ArrayList     elements    = new ArrayList(size);

  /**
   * Pre-increments num, so the first call yields code 0 (DOCUMENT), the second 1, and the sixth,
   * FLOAT_ATTRIBUTE, gets 5. Since num starts at -1 and the list starts empty, and both change
   * only here, every created instance's code equals its index in elements, which get relies on.
   */
  public static DocumentmessagesMsgdefs createType( String name ) {
    num++;
    DocumentmessagesMsgdefs tmp = new DocumentmessagesMsgdefs(name, num);
    elements.add(tmp);
    return tmp;
  }

  /**
   * Looks the constant up by list index, which equals its code, e.g. get(5) returns
   * FLOAT_ATTRIBUTE; a negative code or one at or above the list size makes ArrayList throw
   * IndexOutOfBoundsException. The cast is needed because the list is raw.
   */
  public static DocumentmessagesMsgdefs get( int num ) {
    return (DocumentmessagesMsgdefs) elements.get(num);
  }

  /**
   * Returns the size field, not elements.size().
   */
  public static int getSize() {
    return size;
  }
  /** 
   * Constructs a enum DocumentmessagesMsgdefs value or type.
   *
   * @param name The string representation of the enum DocumentmessagesMsgdefs value/type.
   * @param num The integer representation of the enum DocumentmessagesMsgdefs value/type.
   */
  public DocumentmessagesMsgdefs( String name, int num ) {
    // Being public, an instance built directly here is not added to elements and takes no value
    // from the counter; only createType registers values.
    this.name = name;
    this.code = num;
  }

  /**
   * Get the integer representation of the enum.
   *
   * @return The integer representation of the enum DocumentmessagesMsgdefs.
   */
  public int getCode() {
    return code;
  }

  /**
   * Get the string representation of the enum.
   *
   * @return The string representation of the enum DocumentmessagesMsgdefs.
   */
  public String getName() {
    return name;
  }

  /**
   * Converts a enum to string.
   *
   * @return value The string representation of the enum DocumentmessagesMsgdefs.
   */
  public String toString() {
    // Example: FLOAT_ATTRIBUTE prints as "class
    // no.zenlara.messages.documentmessages.DocumentmessagesMsgdefs[FLOAT_ATTRIBUTE:5]".
    return ( new StringBuffer().append( this.getClass() )
                             .append( "[" )
                             .append( this.getName() )
                             .append( ":" )
                             .append( this.getCode() )
                             .append( "]" ) ).toString();
  }

 /**
  * Declaration order fixes the codes: inserting or moving a constant shifts every later code,
  * changing what get returns and what serialized messages carry. The constants must stay below num
  * and elements, or createType would run before those are initialised.
  */
 public static final DocumentmessagesMsgdefs DOCUMENT = createType( "DOCUMENT" );

 public static final DocumentmessagesMsgdefs DOCUMENT_BATCH = createType( "DOCUMENT_BATCH" );

 public static final DocumentmessagesMsgdefs KEY_VALUE_PAIR = createType( "KEY_VALUE_PAIR" );

 public static final DocumentmessagesMsgdefs STRING_ATTRIBUTE = createType( "STRING_ATTRIBUTE" );

 public static final DocumentmessagesMsgdefs INTEGER_ATTRIBUTE = createType( "INTEGER_ATTRIBUTE" );

 public static final DocumentmessagesMsgdefs FLOAT_ATTRIBUTE = createType( "FLOAT_ATTRIBUTE" );

 public static final DocumentmessagesMsgdefs BOOL_ATTRIBUTE = createType( "BOOL_ATTRIBUTE" );

 public static final DocumentmessagesMsgdefs BOOL_COLLECTION = createType( "BOOL_COLLECTION" );

 public static final DocumentmessagesMsgdefs STRING_COLLECTION = createType( "STRING_COLLECTION" );

 public static final DocumentmessagesMsgdefs FLOAT_COLLECTION = createType( "FLOAT_COLLECTION" );

 public static final DocumentmessagesMsgdefs INTEGER_COLLECTION = createType( "INTEGER_COLLECTION" );

 public static final DocumentmessagesMsgdefs BYTEARRAY_COLLECTION = createType( "BYTEARRAY_COLLECTION" );

 public static final DocumentmessagesMsgdefs DOCUMENT_ID_BATCH = createType( "DOCUMENT_ID_BATCH" );

 public static final DocumentmessagesMsgdefs DOCUMENT_ERROR = createType( "DOCUMENT_ERROR" );

 public static final DocumentmessagesMsgdefs DOCUMENT_ID = createType( "DOCUMENT_ID" );

 public static final DocumentmessagesMsgdefs CONTENT_CALLBACK_OPTIONS = createType( "CONTENT_CALLBACK_OPTIONS" );

 public static final DocumentmessagesMsgdefs BATCH_STATUS = createType( "BATCH_STATUS" );

 public static final DocumentmessagesMsgdefs BATCH_INFO = createType( "BATCH_INFO" );

 public static final DocumentmessagesMsgdefs BATCH_LIST = createType( "BATCH_LIST" );

 public static final DocumentmessagesMsgdefs STATUS_UPDATE = createType( "STATUS_UPDATE" );

 public static final DocumentmessagesMsgdefs INTERNAL_ID = createType( "INTERNAL_ID" );

 public static final DocumentmessagesMsgdefs DOCUMENT_ROUTING_INFO = createType( "DOCUMENT_ROUTING_INFO" );

 public static final DocumentmessagesMsgdefs ROUTING_INFO = createType( "ROUTING_INFO" );

 public static final DocumentmessagesMsgdefs DOCUMENT_DESCRIPTOR = createType( "DOCUMENT_DESCRIPTOR" );

 public static final DocumentmessagesMsgdefs DOCUMENT_STATUS_BATCH = createType( "DOCUMENT_STATUS_BATCH" );

 public static final DocumentmessagesMsgdefs DOCUMENT_STATUS = createType( "DOCUMENT_STATUS" );

 public static final DocumentmessagesMsgdefs DOCUMENT_ERRORS = createType( "DOCUMENT_ERRORS" );

 /**
  * Declared late, so its code is 27 rather than one next to the other attribute codes.
  */
 public static final DocumentmessagesMsgdefs BYTEARRAY_ATTRIBUTE = createType( "BYTEARRAY_ATTRIBUTE" );

 public static final DocumentmessagesMsgdefs RTS_DOCUMENT_BATCH = createType( "RTS_DOCUMENT_BATCH" );

 public static final DocumentmessagesMsgdefs RTS_DOCUMENT = createType( "RTS_DOCUMENT" );

 public static final DocumentmessagesMsgdefs INTERNAL_DOCUMENT_ID_BATCH = createType( "INTERNAL_DOCUMENT_ID_BATCH" );

 public static final DocumentmessagesMsgdefs DOCUMENT_DESCRIPTOR_BATCH = createType( "DOCUMENT_DESCRIPTOR_BATCH" );

 public static final DocumentmessagesMsgdefs PARTIAL_UPDATE_OPERATION = createType( "PARTIAL_UPDATE_OPERATION" );

 public static final DocumentmessagesMsgdefs STRING_REPLACE = createType( "STRING_REPLACE" );

 public static final DocumentmessagesMsgdefs STRING_APPEND = createType( "STRING_APPEND" );

 public static final DocumentmessagesMsgdefs INTEGER_REPLACE = createType( "INTEGER_REPLACE" );

 public static final DocumentmessagesMsgdefs INTEGER_ADD = createType( "INTEGER_ADD" );

 public static final DocumentmessagesMsgdefs REMOVE_NODES = createType( "REMOVE_NODES" );

 public static final DocumentmessagesMsgdefs INSERT_XML = createType( "INSERT_XML" );

 public static final DocumentmessagesMsgdefs INTERNAL_PARTIAL_UPDATE = createType( "INTERNAL_PARTIAL_UPDATE" );

 public static final DocumentmessagesMsgdefs INTERNAL_PARTIAL_UPDATE_BATCH = createType( "INTERNAL_PARTIAL_UPDATE_BATCH" );

 /**
  * Last of the constants, so it gets code 41, the highest index get accepts.
  */
 public static final DocumentmessagesMsgdefs COLLECTION_INFO = createType( "COLLECTION_INFO" );


}
