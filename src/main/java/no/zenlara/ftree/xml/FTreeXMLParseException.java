/*
 * Error raised while reading XML into an FTree, optionally carrying the exception that caused it,
 * such as a SAXException from the parser.
 */
package no.zenlara.ftree.xml;

public class FTreeXMLParseException extends FTreeXMLException {

    public Exception getException() { return exception; }
    private final Exception exception;

    public FTreeXMLParseException(String msg, Exception e){
        super(msg);
        exception = e;
    }

    public FTreeXMLParseException(String msg){
        this(msg, null);
    }

    public FTreeXMLParseException(Exception e){
        this("Error parsing XML", e);
    }

    public String toString(){
        // The cause is printed indented on the next line.
        return getMessage()+"\n  "+getException();
    }

}
