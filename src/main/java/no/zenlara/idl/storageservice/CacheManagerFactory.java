/*
 * Looks up a remote cache manager by component name through the middleware name service and wraps
 * the narrowed reference in a CacheManagerStubBridge.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.cache_manager;
import no.zenlara.idl.orb.storageservice.cache_managerHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class CacheManagerFactory
{
	public static ICacheManager createCacheManager(String name)
		throws ResolveException, FatalException
	{
		ServantName servantName = new ServantName(name, interfaceName, versionNumber);
		try
		{
			cache_manager cache_managerRef =
				cache_managerHelper.narrow(Middleware.getNameService().resolve(servantName));
			// A null result means the name resolved to no usable cache_manager reference.
			if(cache_managerRef == null)
			{
				throw new ResolveException("Can't narrow reference to type cache_manager from component " + name + "(or it was nil)");
			}
			return new CacheManagerStubBridge(cache_managerRef);
		}
		catch(BAD_PARAM e)
		{
			throw new ResolveException("Unable to contact name service when trying to resolve " + name + e.toString());
		}
	}
	
	/**
	 * These must match the values CacheManagerServantHandle registers with, both "1.1" and
	 * "cache_manager", or lookups will not find registered servants.
	 */
	private static String versionNumber = "1.1";
	private static String interfaceName = "cache_manager";
}
