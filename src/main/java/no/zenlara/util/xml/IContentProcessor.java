/*
 * Declares SAX-style callbacks: start receives an element's attributes, contents its character
 * ranges, and end its close.
 */
package no.zenlara.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface IContentProcessor extends IXMLProcessor {
    public void start(Attributes attr) throws SAXException;
    public void end() throws SAXException;
    public void contents(char[] ch, int start, int length);
}
