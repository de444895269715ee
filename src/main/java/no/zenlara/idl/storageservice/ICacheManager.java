/*
 * Declares table management by name: create, remove and check a table, and obtain an
 * IDbAccessFactory. createTable may throw TableExistsError or InternalError, and removeTable may
 * throw UnknownTableError.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

public interface ICacheManager
{
	void createTable(String tableName) throws SystemException, IOException, TableExistsError, InternalError;
	void removeTable(String tableName) throws SystemException, IOException, UnknownTableError;
	boolean hasTable(String tableName) throws SystemException, IOException;
	IDbAccessFactory accessFactory() throws SystemException, IOException;
}

/*
Local Variables:
mode: java
c-basic-offset: 4
End:
*/
