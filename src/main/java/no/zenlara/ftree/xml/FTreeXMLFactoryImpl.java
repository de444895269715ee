/*
 * Implements the XML factory with the Xerces SAX parser and the FTree factory. The createFTree
 * methods parse FTREE/FNODE markup through FTreeContentHandler, while representXML maps arbitrary
 * XML through XML2FTreeContentHandler. Both disable external entities before parsing and turn
 * handler failures into FTreeXMLParseException. The writing methods run XMLTraverser over a tree
 * into an in-memory buffer, and the string and reader forms build on createXMLBuffer. Leaf
 * creation is delegated to the FTree factory, using type aliases registered when the class loads.
 */
package no.zenlara.ftree.xml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import no.zenlara.ftree.FNodeType;
import no.zenlara.ftree.FTreeCreateException;
import no.zenlara.ftree.FTreeException;
import no.zenlara.ftree.FTreeFactory;
import no.zenlara.ftree.IFNodeLeaf;
import no.zenlara.ftree.IFNodeType;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IFTreeFactory;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class FTreeXMLFactoryImpl extends FTreeXMLFactory {
  private final static IFTreeFactory factory = FTreeFactory.getSingleton();

  static {
    // These aliases let FNODE type attributes name node types; they are the same names
    // XMLTraverser writes, so its output reads back.
    FNodeType.alias("string", IFNodeType.F_CHAR_STRING);
    FNodeType.alias("integer", IFNodeType.F_INTEGER);
    FNodeType.alias("long", IFNodeType.F_LONGLONG);
    FNodeType.alias("float", IFNodeType.F_FLOAT);
    FNodeType.alias("unknown", IFNodeType.F_UNKNOWN);
    FNodeType.alias("raw", IFNodeType.F_RAW_DATA);
    FNodeType.alias("packet", IFNodeType.F_PACKET);
    FNodeType.alias("boolean", IFNodeType.F_BOOLEAN);
  }

  /**
   * Keeps the parser from resolving external entities and DTDs.
   */
  private static void disableExternalEntities(SAXParser parser) throws SAXException {
    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  }

  public IFTree createFTree(Reader reader) throws IOException, FTreeXMLParseException {
    InputSource is = new InputSource(reader);
    FTreeContentHandler ch = new FTreeContentHandler();
    SAXParser parser = new SAXParser();

    try {
      // Features must be set before parse() to apply to this document.
      disableExternalEntities(parser);
      parser.setContentHandler(ch);
      parser.parse(is);
    }
    catch(SAXException e) {
      e.printStackTrace();
      // A cause means the handler failed, and its FTreeXMLParseException is passed on unchanged; a
      // bare SAXException is a markup error and gets wrapped.
      Exception wrapped = e.getException();
      if(wrapped==null)
        throw new FTreeXMLParseException(e);
      else if(wrapped instanceof FTreeXMLParseException)
        throw (FTreeXMLParseException)wrapped;
      else {
        wrapped.printStackTrace();
        throw new RuntimeException(ch+" should only wrap FTreeXMLParseExceptions, got "+wrapped);
      }
    }
    // FTreeContentHandler sets its root only through branch(), so the value is a tree, or null
    // when no FTREE element was read.
    return (IFTree)ch.getRoot();
  }

  public IFTree createFTree(String s) throws FTreeXMLParseException {
    try {
      return createFTree(new StringReader(s));
    } catch (IOException e){
      throw new RuntimeException("Unexpected exception "+e);
    }
  }

  public String createXMLString(IFTree tree) throws FTreeXMLConvertException {
    return createXMLBuffer(tree).toString();
  }

  public StringBuffer createXMLBuffer(IFTree tree) throws FTreeXMLConvertException {
    StringWriter tmpStringWriter = new StringWriter();
    PrintWriter tmpWriter = new PrintWriter(tmpStringWriter);
    XMLTraverser it = new XMLTraverser(tmpWriter);
    try {
      // Traversal calls pre, in and post on the traverser, which writes each node as it is
      // visited.
      tree.traverse(it);
    } catch(FTreeException fte){
      Exception e = fte.getException();
      if(e == null)
        throw new FTreeXMLConvertException(fte);
      else if(e instanceof FTreeXMLConvertException)
        throw (FTreeXMLConvertException)e;
      else {
        e.printStackTrace();
        throw new RuntimeException(it+" should only wrap FTreeXMLConvertExceptions, got "+e);
      }
    }
    // Flushing pushes any text held by the PrintWriter into the StringWriter before its buffer is
    // returned.
    tmpWriter.flush();
    tmpWriter.close();
    // This is the StringWriter's own buffer, not a copy.
    return tmpStringWriter.getBuffer();
  }
  public Reader createXMLReader(IFTree tree) throws FTreeXMLConvertException {
    // The whole document is rendered in memory before the reader is made.
    return new StringReader(createXMLString(tree));
  }

  public IFNodeLeaf createLeaf(String typeName, String value) throws FTreeCreateException  {
    // The anonymous variant gives the leaf no name; the three-argument one names it eltName.
    return factory.createAnonymousFNodeLeaf(typeName, value);
  }
  public IFNodeLeaf createLeaf(String typeName, String eltName, String value) throws FTreeCreateException  {
    return factory.createFNodeLeaf(typeName, eltName, value);
  }

  public IFTree representXML(Reader in) throws FTreeXMLParseException, IOException {
    SAXParser parser = new SAXParser();
    XML2FTreeContentHandler handler = new XML2FTreeContentHandler();
    parser.setContentHandler(handler);
    try {
        disableExternalEntities(parser);
        parser.parse(new InputSource(in));
    }
    catch(SAXException e) {
      e.printStackTrace();
      Exception wrapped = e.getException();
      if(wrapped==null)
        throw new FTreeXMLParseException(e);
      else if(wrapped instanceof FTreeXMLParseException)
        throw (FTreeXMLParseException)wrapped;
      else {
        wrapped.printStackTrace();
        throw new RuntimeException(handler+" should only wrap FTreeXMLParseExceptions, got "+wrapped);
      }
    }
    // XML2FTreeContentHandler branches on every element, so the root is the tree of the document
    // element.
    return (IFTree)handler.getRoot();
  }

  public IFTree representXML(String in) throws FTreeXMLParseException {
    try {
        return representXML(new StringReader(in));
    } catch(IOException e){
        e.printStackTrace();
        throw new RuntimeException("Unexpected IO exception while reading from string");
    }
  }

}
