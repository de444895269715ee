/*
 * Base for local random read servants, storing the handle that links the servant to its CORBA
 * registration; asking for it before one is set throws NoServantHandleException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractDbRandomReadServant implements IDbRandomRead
{
	public DbRandomReadServantHandle getServantHandle()
		throws NoServantHandleException
	{
		if(this.servantHandle == null)
			throw new NoServantHandleException("");
		
		return this.servantHandle;
	}
	
	public void setServantHandle(DbRandomReadServantHandle servantHandle)
	{
		this.servantHandle = servantHandle;
	}
	
	private DbRandomReadServantHandle servantHandle;
}
