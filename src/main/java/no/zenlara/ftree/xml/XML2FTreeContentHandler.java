package no.zenlara.ftree.xml;

import java.io.CharArrayWriter;

import no.zenlara.ftree.FTreeFactory;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IFTreeFactory;
import no.zenlara.util.xml.AbstractContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class XML2FTreeContentHandler extends AbstractFTreeContentHandler {

    private final static IFTreeFactory factory = FTreeFactory.getSingleton();

    public XML2FTreeContentHandler(){
        // The default processor handles every element, whatever its tag name.
        setDefaultProcessor(new Processor());
    }

    private final class Processor extends AbstractContentHandler.AbstractContentProcessor {

        private final CharArrayWriter writer = new CharArrayWriter();

        public void start(Attributes atts) throws SAXException {
            // One buffer is shared by all elements and is cleared only here, at each element
            // start.
            writer.reset();
            String nodeName = getCurrentTagName();
            IFTree thisBranch = factory.createFTree(nodeName);
            // Attributes are not mapped into the tree.
            for(int i = 0, count = atts.getLength(); i < count; i++){
            }
            branch(thisBranch);
        }

        public void end() throws SAXException {
            writer.flush();
            String contents = writer.toString().trim();
            // Whitespace-only text adds no CONTENTS leaf.
            if(contents.length() > 0){
                // Appended before debranch() so it lands in this element's own branch.
                stackTop().append("CONTENTS", contents);
                writer.close();
            }
            debranch();
        }

        public void contents(char[] chars, int offset, int length){
            writer.write(chars, offset, length);
        }

    }

}
