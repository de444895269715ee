/*
 * Abstract base for errors raised while reading or writing values in a tree. Every constructor
 * delegates to the three-argument one, which passes the message and cause up and records the tree
 * involved, which may be null.
 */
package no.zenlara.ftree;

public abstract class FTreeDataException extends FTreeException {

  public FTreeDataException(final String message) {
    this(message, null, null);
  }

  public FTreeDataException(final String message, final Exception e) {
    this(message, e, null);
  }

  public FTreeDataException(final Exception e) {
    this("Exception occurred while processing ftree", e, null);
  }
  
  public FTreeDataException(final String message, final IFTree ftree) {
    this(message, null, ftree);
  }  

  /**
   * The tree must not be null here, since its name is read to build the message.
   */
  public FTreeDataException(final Exception e, final IFTree ftree) {
    this("Exception occurred while processing ftree " + ftree.getName(),
         e, ftree);
  }
  
  public FTreeDataException(final String message,
                            final Exception e,
                            final IFTree ftree) {
    super(message, e);
    troubleFTree = ftree;
  }
    
  public IFTree getTroubleFTree() { return troubleFTree; }

  private IFTree troubleFTree;  
}
