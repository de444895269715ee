/*
 * Looks up a remote db access factory by component name through the middleware name service and
 * wraps the narrowed reference in a DbAccessFactoryStubBridge.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_access_factory;
import no.zenlara.idl.orb.storageservice.db_access_factoryHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class DbAccessFactoryFactory
{
	public static IDbAccessFactory createDbAccessFactory(String name)
		throws ResolveException, FatalException
	{
		ServantName servantName = new ServantName(name, interfaceName, versionNumber);
		try
		{
			db_access_factory db_access_factoryRef =
				db_access_factoryHelper.narrow(Middleware.getNameService().resolve(servantName));
			// A null result means the name resolved to no usable db_access_factory reference.
			if(db_access_factoryRef == null)
			{
				throw new ResolveException("Can't narrow reference to type db_access_factory from component " + name + "(or it was nil)");
			}
			return new DbAccessFactoryStubBridge(db_access_factoryRef);
		}
		catch(BAD_PARAM e)
		{
			throw new ResolveException("Unable to contact name service when trying to resolve " + name + e.toString());
		}
	}
	
	/**
	 * Combined with the given name into the ServantName the name service resolves; these must
	 * match the values the matching servant handle registers with.
	 */
	private static String versionNumber = "1.1";
	private static String interfaceName = "db_access_factory";
}
