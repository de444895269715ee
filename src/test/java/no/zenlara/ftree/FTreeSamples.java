package no.zenlara.ftree;

/**
 * A tree with a leaf of every type, non-ASCII names and text that XML must escape.
 */
public final class FTreeSamples {
  private FTreeSamples() {}

  public static IFTree everyLeafType() throws FTreeException {
    IFTree tree = FTreeFactory.getSingleton().createFTree("rot");
    tree.append("int", -42);
    tree.append("float", 1.5f);
    tree.append("long", 1234567890123L);
    tree.append("string", "blåbær & <\"x\">\n\tlinje 2\r\n");
    tree.append("boolean", true);
    tree.appendRawData("raw", "rå data".getBytes());
    tree.appendPacket("packet", "pakke".getBytes());
    IFTree sub = FTreeFactory.getSingleton().createFTree("fjør");
    sub.append("flag", false);
    tree.append(sub);
    return tree;
  }
}
