/*
 * Base for local cache manager servants, storing the handle that links the servant to its CORBA
 * registration; asking for it before one is set throws NoServantHandleException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractCacheManagerServant implements ICacheManager
{
	public CacheManagerServantHandle getServantHandle()
		throws NoServantHandleException
	{
		if(this.servantHandle == null)
			throw new NoServantHandleException("");
		
		return this.servantHandle;
	}
	
	public void setServantHandle(CacheManagerServantHandle servantHandle)
	{
		this.servantHandle = servantHandle;
	}
	
	private CacheManagerServantHandle servantHandle;
}
