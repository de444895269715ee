/*
 * Maps any XML document onto an FTree: each element becomes a branch named after its tag, and the
 * trimmed text directly inside an element becomes a CONTENTS leaf on it. One default processor
 * handles every element, and its start and end calls keep the text-writer stack aligned with the
 * inherited tree stack.
 */
package no.zenlara.ftree.xml;

import java.io.CharArrayWriter;
import java.util.Stack;

import no.zenlara.ftree.FTreeFactory;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IFTreeFactory;
import no.zenlara.util.xml.AbstractContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class XML2FTreeContentHandler extends AbstractFTreeContentHandler {

    private final static IFTreeFactory factory = FTreeFactory.getSingleton();

    public XML2FTreeContentHandler(){
        setDefaultProcessor(new Processor());
    }

    private final class Processor extends AbstractContentHandler.AbstractContentProcessor {

        // One writer per open element, so a parent gets only its own text, not its children's.
        private final Stack writers = new Stack();

        public void start(Attributes atts) throws SAXException {
            // One writer per element splits text by nesting: <A>x<B>y</B>z</A> gives B "y" and A
            // "xz".
            writers.push(new CharArrayWriter());
            String nodeName = getCurrentTagName();
            IFTree thisBranch = factory.createFTree(nodeName);
            // Attributes are not mapped into the tree.
            for(int i = 0, count = atts.getLength(); i < count; i++){
            }
            branch(thisBranch);
        }

        public void end() throws SAXException {
            String contents = writers.pop().toString().trim();
            // Whitespace-only text, as between child elements, adds no leaf.
            if(contents.length() > 0){
                // Appended at end, so CONTENTS follows the element's child branches.
                stackTop().append("CONTENTS", contents);
            }
            debranch();
        }

        public void contents(char[] chars, int offset, int length){
            ((CharArrayWriter) writers.peek()).write(chars, offset, length);
        }

    }

}
