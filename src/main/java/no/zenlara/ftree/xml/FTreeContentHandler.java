/*
 * Turns SAX events for nested FTREE elements and their FNODE leaves into an FTree, using the
 * inherited tree stack. Each FTREE start needs a name attribute, creates a named tree and branches
 * into it, which makes it the root when none exists yet; the matching end pops it. Each FNODE
 * start needs name and value attributes and defaults its type to "string". It builds a typed leaf
 * through the XML factory and appends it to the tree on top of the stack, which presumes an
 * enclosing FTREE. A missing required attribute ends the parse with a SAXException wrapping an
 * FTreeXMLParseException.
 */
package no.zenlara.ftree.xml;

import no.zenlara.ftree.FTreeCreateException;
import no.zenlara.ftree.FTreeFactory;
import no.zenlara.ftree.IFNode;
import no.zenlara.ftree.IFTreeFactory;
import no.zenlara.util.xml.AbstractContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds an FTree from FTREE/FNODE XML elements.
 */
class FTreeContentHandler extends AbstractFTreeContentHandler {

    private final static IFTreeXMLFactory xmlFactory = FTreeXMLFactory.getSingleton();
    private final static IFTreeFactory factory = FTreeFactory.getSingleton();

    public FTreeContentHandler(){
        registerProcessor(new FTreeProcessor());
        registerProcessor(new FNodeProcessor());
    }

    private final class FTreeProcessor extends AbstractContentHandler.AbstractContentProcessor {
        public FTreeProcessor(){
            super("FTREE");
        }
        public void start(Attributes atts) throws SAXException {
            String nodeName = atts.getValue("name");
            if(nodeName == null)
                throw new SAXException(new FTreeXMLParseException("No name attribute given in "
                        +getElementName()+" element!"));
            // The tree stays on the stack until end(), so nested FTREE and FNODE elements are
            // appended to it.
            branch(factory.createFTree(nodeName));
        }
        public void end() throws SAXException {
            debranch();
        }
        public boolean isRecursive() { return true; }
    }

    private final class FNodeProcessor extends AbstractContentHandler.AbstractContentProcessor {
        public FNodeProcessor(){
            super("FNODE");
        }
        public void start(Attributes atts) throws SAXException {
            String nodeName = atts.getValue("name");
            if(nodeName == null)
                throw new SAXException(new FTreeXMLParseException("No name attribute given in "
                        +getElementName()+" element!"));
            String nodeType = atts.getValue("type");
            if(nodeType == null)
                nodeType = "string";
            String nodeValue = atts.getValue("value");
            if(nodeValue == null)
                throw new SAXException(new FTreeXMLParseException("No value given in element "
                        +getElementName()+" of type "+nodeType));
            try {
                IFNode newLeaf = xmlFactory.createLeaf(nodeType, nodeName, nodeValue);
                // Appends directly instead of calling leaf(), so an FNODE never becomes the root.
                stackTop().append(newLeaf);
            } catch(FTreeCreateException e){
                throw new SAXException(e);
            }           
        }
    }

}
