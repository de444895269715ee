package no.zenlara.ftree;

final class FNodeTypeF_LONGLONG
  extends FNodeType {
  FNodeTypeF_LONGLONG() {
    super("F_LONGLONG");
  }

  IFNode createEmpty() {
    return new FNodeLong();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodeLong(name);
  }

  /**
   * @param name Name of node instance
   * @param data String form of the long value
   */
  IFNode createNew(final String name, final String data) {
    // Malformed or overflowing text throws NumberFormatException, not FTreeCreateException.
    return new FNodeLong(name, Long.parseLong(data));
  }
}
