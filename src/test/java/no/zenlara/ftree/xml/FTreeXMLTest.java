/*
 * Checks the XML side of ftree. A tree written to XML and read back equals the original.
 * representXML turns elements into nested trees, each with a CONTENTS leaf of its own text.
 * Content handlers hand text only to the processor of the element that directly holds it. The last
 * two tests drive FTreeContentHandler and AbstractContentHandler directly instead of going through
 * the factory.
 */
package no.zenlara.ftree.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import no.zenlara.ftree.FTreeSamples;
import no.zenlara.ftree.IFTree;
import no.zenlara.util.xml.AbstractContentHandler;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FTreeXMLTest {

  private final IFTreeXMLFactory factory = FTreeXMLFactory.getSingleton();

  @Test
  public void xmlRoundTripKeepsEveryLeafType() throws Exception {
    IFTree tree = FTreeSamples.everyLeafType();
    String xml = factory.createXMLString(tree);
    assertEquals(tree.toString(), factory.createFTree(xml).toString());
    // The raw leaf is written as a value attribute holding the text of its bytes, here rå data.
    assertEquals(true, xml.contains("<FNODE name=\"raw\" type=\"raw\" value=\"rå data\"/>"));
  }

  @Test
  public void representXMLGivesEachElementOnlyItsOwnText() throws Exception {
    // The space before <E> must not produce a CONTENTS leaf on ROOT, and F must not take in the
    // text of G.
    IFTree tree = factory.representXML("<ROOT id=\"1\"> <E>a</E><F>f<G>g</G></F></ROOT>");
    assertEquals("ROOT", tree.getName());
    assertEquals(false, tree.hasNode("CONTENTS"));
    assertEquals("a", tree.getFTree("E").getString("CONTENTS"));
    // F's CONTENTS is f alone; the g inside G belongs only to G.
    assertEquals("f", tree.getFTree("F").getString("CONTENTS"));
    assertEquals("g", tree.getFTree("F").getFTree("G").getString("CONTENTS"));
  }

  @Test
  public void registeringAnAnonymousProcessorSaysSo() {
    FTreeContentHandler handler = new FTreeContentHandler();
    try {
      // handler.new creates an inner-class instance bound to handler. An anonymous subclass has no
      // name to register under, so registration must throw.
      handler.registerProcessor(handler.new AbstractContentProcessor() {});
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith(" is anonymous, should have been registered by name!"));
    }
  }

  @Test
  public void textInAnElementWithoutProcessorReachesNoProcessor() throws Exception {
    final List<String> names = new ArrayList<>();
    AbstractContentHandler handler = new AbstractContentHandler() { };
    // The processor is registered for name elements, and its end() collects the text gathered for
    // each one.
    handler.registerProcessor(handler.new DeferredAttributesProcessor("name") {
      public void end() throws SAXException {
        names.add(getContents());
        super.end();
      }
    });
    SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
        "<doc><name>a<b>x</b>c</name>junk<note>junk</note><name>d</name></doc>")), handler);
    // Neither the text inside b, which has no processor, nor the junk outside any name element
    // reaches a processor. So the first name yields ac and the second yields d.
    assertEquals(Arrays.asList("ac", "d"), names);
  }
}
