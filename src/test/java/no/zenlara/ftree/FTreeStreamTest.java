/*
 * Round-trips the sample tree through the vanilla and the padded binary formats and checks the
 * byte counts each format produces. It also checks two tree operations: clearing a hashed tree and
 * removing a child by name. write() is the shared helper. It writes the tree a given number of
 * times through an output stream for the chosen format, then flushes so everything written is in
 * the byte array before it is read.
 */
package no.zenlara.ftree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class FTreeStreamTest {

  /**
   * cpp true selects the padded format read by createCPPFTreeInput, and false selects the vanilla
   * one.
   */
  private static byte[] write(boolean cpp, IFTree tree, int times) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    FTreeOutputStream out = (FTreeOutputStream) FTreeTransferFactory.getSingleton().createFTreeOutput(bytes, cpp);
    for (int i = 0; i < times; i++) out.writeFTree(tree);
    out.flush();
    return bytes.toByteArray();
  }

  @Test
  public void vanillaRoundTripKeepsEveryLeafAndGetByteSizeIsExact() throws Exception {
    IFTree tree = FTreeSamples.everyLeafType();
    byte[] bytes = write(false, tree, 1);
    // getByteSize() must equal exactly the number of bytes one vanilla write produces.
    assertEquals(bytes.length, tree.getByteSize());
    FTreeInputStream in = (FTreeInputStream) FTreeTransferFactory.getSingleton().createVanillaFTreeInput(new ByteArrayInputStream(bytes));
    // Trees are compared by toString(), so a leaf type or value lost on the way shows up as a text
    // difference.
    assertEquals(tree.toString(), in.readFTree(true).toString());
  }

  @Test
  public void cppRoundTripReadsPaddedTreesOneAfterAnother() throws Exception {
    IFTree tree = FTreeSamples.everyLeafType();
    byte[] bytes = write(true, tree, 2);
    // Two copies give 2 × 520 = 1040 bytes.
    assertEquals(2 * (20 + 500), bytes.length); // a 20-byte header, then the tree padded to 500
    FTreeInputStream in = (FTreeInputStream) FTreeTransferFactory.getSingleton().createCPPFTreeInput(new ByteArrayInputStream(bytes));
    assertEquals(tree.toString(), in.readFTree(false).toString());
    assertEquals(tree.toString(), in.readFTree(false).toString());
    // After two padded trees the stream must be at its end, so no padding byte is left unread.
    assertEquals(-1, in.read());
    IFTree empty = FTreeFactory.getSingleton().createFTree("e"); // 9 bytes, so padded with 491
    in = (FTreeInputStream) FTreeTransferFactory.getSingleton().createCPPFTreeInput(new ByteArrayInputStream(write(true, empty, 1)));
    assertEquals(empty.toString(), in.readFTree(false).toString());
  }

  @Test
  public void hashedTreeForgetsClearedNodes() throws Exception {
    // After clear(), the lookups hasNode, getNode and getNamedNodes must find nothing, not only
    // size(); a hashed tree must forget its old nodes too.
    IFTree tree = FTreeFactory.getSingleton().hash(FTreeSamples.everyLeafType());
    tree.clear();
    assertEquals(0, tree.size());
    assertFalse(tree.hasNode("int"));
    assertNull(tree.getNode("fjør"));
    assertEquals(0, tree.getNamedNodes("raw").size());
  }

  @Test
  public void removeByNameDropsThatSubtreeNotAnEqualOneBeforeIt() throws Exception {
    IFTree tree = FTreeFactory.getSingleton().createFTree("rot");
    tree.append(FTreeFactory.getSingleton().createFTree("a"));
    tree.append(FTreeFactory.getSingleton().createFTree("b")); // equal to "a": names are not compared
    // Removing by name must drop b, even though a was appended first and compares equal to it.
    tree.remove("b");
    assertEquals("a", tree.get(0).getName());
    assertEquals(1, tree.size());
  }
}
