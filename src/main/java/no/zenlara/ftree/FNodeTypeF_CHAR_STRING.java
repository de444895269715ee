package no.zenlara.ftree;

final class FNodeTypeF_CHAR_STRING
  extends FNodeType {
  FNodeTypeF_CHAR_STRING() {
    super("F_CHAR_STRING");
  }

  IFNode createEmpty() {
    return new FNodeString();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    FNodeString node;

    // The name is set afterwards through setName. The value stays null, so getDataSize reports 4.
    node = new FNodeString();
    node.setName(name);

    return node;
  }

  /**
   * @param name Name of node instance
   * @param data String value
   */
  IFNode createNew(String name, String data) {
    return new FNodeString(name, data);
  }
}
