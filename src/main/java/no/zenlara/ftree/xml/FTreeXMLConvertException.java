/*
 * Error raised while writing an FTree as XML, optionally carrying the exception that caused it.
 */
package no.zenlara.ftree.xml;

public class FTreeXMLConvertException extends FTreeXMLException {
    public Exception getException() { return exception; }
    private final Exception exception;

    public FTreeXMLConvertException(String msg, Exception e){
        super(msg);
        exception = e;
    }

    public FTreeXMLConvertException(String msg){
        this(msg, null);
    }

    public FTreeXMLConvertException(Exception e){
        this("Error traversing FTree", e);
    }

    public String toString(){
        // The cause goes on its own line and is printed as "null" when none was given.
        return getMessage()+"\n"+getException();
    }

}
