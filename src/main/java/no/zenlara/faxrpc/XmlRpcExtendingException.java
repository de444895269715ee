/*
 * Mapping failure raised by XmlRpcProxy when the interface given for proxying does not extend
 * IFaxRpcRemote.
 */
package no.zenlara.faxrpc;

public class XmlRpcExtendingException
    extends XmlRpcMappingException {

    public XmlRpcExtendingException(String msg) {
	this(msg, null);
    }

    public XmlRpcExtendingException(String msg, Exception cause) {
	super(msg, cause);
    }
}
