/*
 * Mapping failure raised when the proxied type is not an interface or its mapping class cannot be
 * found, accessed or instantiated.
 */
package no.zenlara.faxrpc;

public class XmlRpcReflectionException
    extends XmlRpcMappingException {

    public XmlRpcReflectionException(String msg) {
	this(msg, null);
    }

    public XmlRpcReflectionException(String msg, Exception cause) {
	super(msg, cause);
    }
}
