package no.zenlara.ftree;

final class FNodeTypeF_FLOAT extends FNodeType {
  FNodeTypeF_FLOAT() {
    super("F_FLOAT");
  }

  IFNode createEmpty() {
    return new FNodeFloat();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodeFloat(name);
  }

  /**
   * @param name Name of node instance
   * @param data String form of the float value
   */
  IFNode createNew(String name, String data) {
    // Malformed text throws NumberFormatException, not FTreeCreateException.
    return new FNodeFloat(name, Float.parseFloat(data));
  }
}
