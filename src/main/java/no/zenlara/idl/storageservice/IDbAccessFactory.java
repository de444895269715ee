/*
 * Hands out per-table access objects by table name: random read, sequential read, write and
 * report. Each getter may throw UnknownTableError besides middleware SystemException and
 * IOException.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.middleware.SystemException;

public interface IDbAccessFactory
{
	IDbRandomRead getRandomRead(String tableName) throws SystemException, IOException, UnknownTableError;
	IDbSequentialRead getSequentialRead(String tableName) throws SystemException, IOException, UnknownTableError;
	IDbWrite getWrite(String tableName) throws SystemException, IOException, UnknownTableError;
	IDbReport getReport(String tableName) throws SystemException, IOException, UnknownTableError;
}

/*
Local Variables:
mode: java
c-basic-offset: 4
End:
*/
