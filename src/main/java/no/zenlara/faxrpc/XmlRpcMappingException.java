/*
 * Checked exception for failures while binding an interface to its mapping; the extending,
 * reflection and throwing exceptions refine it.
 */
package no.zenlara.faxrpc;

public class XmlRpcMappingException
    extends FaxRpcException {

    public XmlRpcMappingException(String msg) {
	this(msg, null);
    }

    public XmlRpcMappingException(String msg, Exception cause) {
	super(msg, cause);
    }
}
