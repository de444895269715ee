package no.zenlara.ftree;

/**
 * Tried to get an unexistsing field.
 */
public class FTreeNoDataException extends FTreeDataGetException {

  /**
   * Create a FTree NoSuchData exception with a custom message. 
   * @param message Message describing the exception that happened
   */
  public FTreeNoDataException(String message) {
    // Message is passed through unchanged.
    super(message);
  }
  
  /**
   * Create a FTree NoSuchData exception complaining about an 
   * unexisting data.
   * @param ftree FTree that had no such data.
   * @param fieldname Data that we couldn't find.
   */
  public FTreeNoDataException(IFTree ftree, String fieldname) {
  	// The message uses the tree's toString, so its wording depends on the IFTree implementation.
  	super(ftree +" has no field named "+fieldname);
  }
  
}
