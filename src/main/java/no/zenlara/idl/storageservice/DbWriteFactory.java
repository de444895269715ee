/*
 * Resolves a db_write object by component name through the middleware name service, using the
 * fixed interface name and version below, and returns it as an IDbWrite via DbWriteStubBridge. A
 * nil narrow result, or any BAD_PARAM raised during resolution or narrowing, is reported as
 * ResolveException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_write;
import no.zenlara.idl.orb.storageservice.db_writeHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class DbWriteFactory
{
	private static String versionNumber = "1.1";
	private static String interfaceName = "db_write";

	public static IDbWrite createDbWrite(String name)
		throws ResolveException, FatalException
	{
		ServantName servantName = new ServantName(name, interfaceName, versionNumber);
		try {
			db_write db_writeRef = db_writeHelper.narrow(Middleware.getNameService().resolve(servantName));
			if(db_writeRef == null)
			{
				throw new ResolveException("Can't narrow reference to type db_write from component "+name+"(or it was nil)");
			}
			else return new DbWriteStubBridge(db_writeRef);
		} catch (BAD_PARAM e) {
			throw new ResolveException("Unable to contact name service when trying to resolve "+name+e.toString());
		}
	}
}
