/*
 * Declares operations taking one recordset or a recordset list, plus flush, with the same
 * exception signatures as set, setList and flush in IDbWrite.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.middleware.SystemException;

public interface IDbReport
{
	void report(IDbRecordset record) throws SystemException, IOException, InternalError, KeyTooLong;
	void reportList(IDbRecordsetlist records) throws SystemException, IOException, KeyTooLong, InternalError;
	void flush() throws SystemException, IOException, InternalError;
}

/*
Local Variables:
mode: java
c-basic-offset: 4
End:
*/
