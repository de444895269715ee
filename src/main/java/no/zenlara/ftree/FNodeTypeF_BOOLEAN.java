package no.zenlara.ftree;

final class FNodeTypeF_BOOLEAN
  extends FNodeType {
  FNodeTypeF_BOOLEAN() {
    super("F_BOOLEAN");
  }

  IFNode createEmpty() {
    return new FNodeBoolean();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodeBoolean(name);
  }

  /**
   * @param name Name of node instance
   * @param data "true" in any case gives true, anything else false
   */
  IFNode createNew(String name, String data) {
    // Case is ignored, so "TRUE" gives true, while "yes" or "1" give false. Null data throws
    // NullPointerException.
    return new FNodeBoolean(name, data.toLowerCase().equals("true"));
  }
}
