/*
 * Declares keyed reads: get returns one recordset and getList returns a recordset list for an
 * IDbKeylist, and both may throw KeyNotFound or InternalError. hasKey and hasKeylist declare only
 * middleware and I/O failures.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.messages.storageservice.IDbKeylist;
import no.zenlara.messages.storageservice.IDbRecordset;
import no.zenlara.messages.storageservice.IDbRecordsetlist;
import no.zenlara.middleware.SystemException;

public interface IDbRandomRead
{
	IDbRecordset get(String key) throws SystemException, IOException, KeyNotFound, InternalError;
	IDbRecordsetlist getList(IDbKeylist keys) throws SystemException, IOException, KeyNotFound, InternalError;
	boolean hasKey(String key) throws SystemException, IOException;
	IDbKeylist hasKeylist(IDbKeylist keys) throws SystemException, IOException;
}

/*
Local Variables:
mode: java
c-basic-offset: 4
End:
*/
