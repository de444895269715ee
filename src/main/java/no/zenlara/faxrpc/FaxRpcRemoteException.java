package no.zenlara.faxrpc;

import java.rmi.RemoteException;

/**
 * Use this as the exception type for remote procedure calls.
 */
public class FaxRpcRemoteException
    extends RemoteException {

    public FaxRpcRemoteException(String msg) {
	super(msg);
    }

    /**
     * The cause is handed to RemoteException, which reports it as this exception's cause.
     */
    public FaxRpcRemoteException(String msg, Exception cause) {
	super(msg, cause);
    }
}
