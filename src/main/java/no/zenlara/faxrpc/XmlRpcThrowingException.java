/*
 * Mapping failure raised by XmlRpcProxy when an interface method does not declare
 * FaxRpcRemoteException.
 */
package no.zenlara.faxrpc;

public class XmlRpcThrowingException
    extends XmlRpcMappingException {

    public XmlRpcThrowingException(String msg) {
	this(msg, null);
    }

    public XmlRpcThrowingException(String msg, Exception cause) {
	super(msg, cause);
    }
}
