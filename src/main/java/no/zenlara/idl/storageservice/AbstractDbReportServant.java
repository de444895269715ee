/*
 * Base for local report servants, storing the handle that links the servant to its CORBA
 * registration; asking for it before one is set throws NoServantHandleException.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.NoServantHandleException;

public abstract class AbstractDbReportServant implements IDbReport
{
	public DbReportServantHandle getServantHandle()
		throws NoServantHandleException
	{
		if(this.servantHandle == null)
			throw new NoServantHandleException("");
		
		return this.servantHandle;
	}
	
	public void setServantHandle(DbReportServantHandle servantHandle)
	{
		this.servantHandle = servantHandle;
	}
	
	private DbReportServantHandle servantHandle;
}
