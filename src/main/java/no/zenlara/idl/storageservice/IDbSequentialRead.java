/*
 * Declares the operations that DbSequentialReadStubBridge implements over CORBA and
 * DbSequentialReadImplBridge serves. first, next and last each yield one IDbRecordset or throw
 * StopIteration or InternalError, while length and close declare only middleware and I/O failures.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.middleware.SystemException;

public interface IDbSequentialRead
{
	IDbRecordset first() throws SystemException, IOException, InternalError, StopIteration;
	IDbRecordset next() throws SystemException, IOException, StopIteration, InternalError;
	IDbRecordset last() throws SystemException, IOException, InternalError, StopIteration;
	int length() throws SystemException, IOException;
	void close() throws SystemException, IOException;
}

/*
Local Variables:
mode: java
c-basic-offset: 4
End:
*/
