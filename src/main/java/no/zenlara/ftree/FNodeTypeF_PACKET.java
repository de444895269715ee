package no.zenlara.ftree;

final class FNodeTypeF_PACKET
  extends FNodeType {
  FNodeTypeF_PACKET() {
    super("F_PACKET");
  }

  IFNode createEmpty() {
    return new FNodePacket();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FNodePacket(name);
  }

  /**
   * @param name Name of node instance
   * @param data String whose bytes form the packet
   */
  IFNode createNew(String name, String data) {
    // getBytes() uses the platform default charset, so non-ASCII text may give different bytes on
    // different machines.
    return new FNodePacket(name, data.getBytes());
  }
}
