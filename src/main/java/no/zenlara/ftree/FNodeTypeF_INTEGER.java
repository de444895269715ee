package no.zenlara.ftree;

final class FNodeTypeF_INTEGER
  extends FNodeType {
  FNodeTypeF_INTEGER() {
    super("F_INTEGER");
  }

  IFNode createEmpty() {
    return new FNodeInteger();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodeInteger(name);
  }

  /**
   * @param name Name of node instance
   * @param data String form of the integer value
   */
  IFNode createNew(String name, String data) {
    // Out-of-range or non-decimal text, for example "2147483648", throws NumberFormatException.
    return new FNodeInteger(name, Integer.parseInt(data));
  }
}
