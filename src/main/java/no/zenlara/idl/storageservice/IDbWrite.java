/*
 * Declares the operations implemented by DbWriteStubBridge and served by DbWriteImplBridge. set
 * and setList take one recordset or a recordset list and may throw KeyTooLong, remove and
 * removeList take a key or an IDbKeylist, and removeAll and flush take no arguments. All six may
 * throw InternalError along with middleware SystemException and IOException.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.messages.storageservice.IDbKeylist;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.middleware.SystemException;

public interface IDbWrite
{
	void set(IDbRecordset record) throws SystemException, IOException, InternalError, KeyTooLong;
	void setList(IDbRecordsetlist records) throws SystemException, IOException, KeyTooLong, InternalError;
	void remove(String key) throws SystemException, IOException, InternalError;
	void removeList(IDbKeylist keys) throws SystemException, IOException, InternalError;
	void removeAll() throws SystemException, IOException, InternalError;
	void flush() throws SystemException, IOException, InternalError;
}

/*
Local Variables:
mode: java
c-basic-offset: 4
End:
*/
