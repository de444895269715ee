package no.zenlara.ftree;

final class FNodeTypeF_TREE
  extends FNodeType {
  FNodeTypeF_TREE() {
    super("F_TREE");
  }

  IFNode createEmpty() {
    return new FTree();
  }

  /**
   * @param name Name of node instance
   */
  IFNode createEmpty(String name) {
    return new FTree(name);
  }

  /**
   * Creates an empty tree; the data argument is ignored.
   *
   * @param name Name of node instance
   * @param data Ignored
   */
  IFNode createNew(String name, String data) {
    // Whatever data holds, the tree starts with no children under the given name.
    return new FTree(name);
  }
}
