package no.zenlara.ftree;

final class FNodeTypeF_UNKNOWN
  extends FNodeType {
  FNodeTypeF_UNKNOWN() {
    super("F_UNKNOWN");
  }

  IFNode createEmpty() {
    // The FNodeUnknown constructors always throw, so every factory method here ends in
    // RuntimeException.
    return new FNodeUnknown();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodeUnknown(name);
  }

  /**
   * @param name Name of node instance
   * @param data Ignored
   */
  IFNode createNew(String name, String data) {
    return new FNodeUnknown(name);
  }
}
