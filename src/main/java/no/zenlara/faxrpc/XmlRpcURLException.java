/*
 * Checked failure raised when the endpoint URL cannot be rebuilt with the /RPC2 path.
 */
package no.zenlara.faxrpc;

public class XmlRpcURLException
    extends FaxRpcException {

    public XmlRpcURLException(String msg) {
	this(msg, null);
    }

    public XmlRpcURLException(String msg, Exception cause) {
	super(msg, cause);
    }
}
