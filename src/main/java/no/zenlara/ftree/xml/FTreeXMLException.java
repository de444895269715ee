/*
 * Common base of the XML parse and convert errors, holding only a message.
 */
package no.zenlara.ftree.xml;

import no.zenlara.ftree.FTreeException;

public class FTreeXMLException extends FTreeException {
    public FTreeXMLException(String msg) {
        super(msg);
    }
}
