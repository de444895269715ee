package no.zenlara.ftree;

final class FNodeTypeF_RAW_DATA
  extends FNodeType {
  FNodeTypeF_RAW_DATA() {
    super("F_RAW_DATA");
  }

  IFNode createEmpty() {
    return new FNodeRawData();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodeRawData(name);
  }

  /**
   * @param name Name of node instance
   * @param data String whose bytes form the raw data
   */
  IFNode createNew(String name, String data) {
    // getBytes() uses the platform default charset, so non-ASCII text may give different bytes on
    // different machines.
    return new FNodeRawData(name, data.getBytes());
  }
}
