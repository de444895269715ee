/*
 * Raised when a value cannot be read from a tree. Besides the message and tree, it keeps the
 * requested node name, which is null when either shorter constructor is used.
 */
package no.zenlara.ftree;

public class FTreeDataGetException extends FTreeDataException {
  public FTreeDataGetException(final String message) {
    this(message, null, null);
  }
  public FTreeDataGetException(final String message, final IFTree ftree) {
    this(message, ftree, null);
  }
  public FTreeDataGetException(final String message, final IFTree ftree, final String nodeName) {
    super(message, ftree);
    this.nodeName = nodeName;
  }

  public String getNodeName() { return nodeName; }

  private final String nodeName;
}
