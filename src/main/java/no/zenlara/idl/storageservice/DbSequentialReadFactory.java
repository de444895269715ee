/*
 * Looks up a db_sequential_read object by component name through the middleware name service and
 * returns it wrapped in a DbSequentialReadStubBridge, so callers work through IDbSequentialRead.
 * The lookup key pairs the given name with the fixed interface name and version below. A nil
 * narrow result, or any BAD_PARAM raised during the lookup or the narrow, surfaces as
 * ResolveException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_sequential_read;
import no.zenlara.idl.orb.storageservice.db_sequential_readHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class DbSequentialReadFactory
{
	private static String versionNumber = "1.1";
	private static String interfaceName = "db_sequential_read";

	public static IDbSequentialRead createDbSequentialRead(String name)
		throws ResolveException, FatalException
	{
		ServantName servantName = new ServantName(name, interfaceName, versionNumber);
		try {
			db_sequential_read db_sequential_readRef = db_sequential_readHelper.narrow(Middleware.getNameService().resolve(servantName));
			if(db_sequential_readRef == null)
			{
				throw new ResolveException("Can't narrow reference to type db_sequential_read from component "+name+"(or it was nil)");
			}
			else return new DbSequentialReadStubBridge(db_sequential_readRef);
		} catch (BAD_PARAM e) {
			throw new ResolveException("Unable to contact name service when trying to resolve "+name+e.toString());
		}
	}
}
