package no.zenlara.faxrpc;

/**
 * Use as a marker for XML-RPC interfaces.  All methods of such an
 * interface must throw FaxRpcRemoteException.
 */
public interface IFaxRpcRemote {

}
