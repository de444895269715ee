/*
 * Base for local db access factory servants, storing the handle that links the servant to its
 * CORBA registration; asking for it before one is set throws NoServantHandleException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractDbAccessFactoryServant implements IDbAccessFactory
{
	public DbAccessFactoryServantHandle getServantHandle()
		throws NoServantHandleException
	{
		if(this.servantHandle == null)
			throw new NoServantHandleException("");
		
		return this.servantHandle;
	}
	
	public void setServantHandle(DbAccessFactoryServantHandle servantHandle)
	{
		this.servantHandle = servantHandle;
	}
	
	private DbAccessFactoryServantHandle servantHandle;
}
