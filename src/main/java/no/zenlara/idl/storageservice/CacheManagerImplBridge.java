/*
 * Exposes a local ICacheManager as a CORBA cache_manager servant by forwarding each remote
 * operation to the wrapped implementation. Java user exceptions are turned back into their CORBA
 * forms. Middleware SystemException and IOException, which the CORBA operations do not declare,
 * become AssertionError.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.idl.orb.storageservice.cache_managerPOA;
import no.zenlara.idl.orb.storageservice.db_access_factory;
import no.zenlara.idl.orb.storageservice.db_access_factoryHelper;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.table_exists_error;
import no.zenlara.idl.orb.storageservice.unknown_table_error;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;

class CacheManagerImplBridge extends cache_managerPOA
{
	public CacheManagerImplBridge(ICacheManager impl)
	{
		this.impl = impl;
	}
	
	public void create_table(String table)
		throws table_exists_error, internal_error
	{
		try
		{
			impl.createTable(table);
		}
		
		catch(TableExistsError e)
		{
			throw new table_exists_error(e.getTable());
		}
		
		catch(InternalError e)
		{
			throw new internal_error(e.getError(), e.getTraceback());
		}
		
		catch(SystemException se)
		{
			// The CORBA signature declares only table_exists_error and internal_error, so other
			// failures escape as unchecked errors.
			throw new AssertionError(se.toString());
		}
		
		catch(IOException ioe)
		{
			throw new AssertionError(ioe.toString());
		}
	}
	
	public void remove_table(String table)
		throws unknown_table_error
	{
		try
		{
			impl.removeTable(table);
		}
		
		catch(UnknownTableError e)
		{
			throw new unknown_table_error(e.getTable());
		}
		
		catch(SystemException se)
		{
			throw new AssertionError(se.toString());
		}
		
		catch(IOException ioe)
		{
			throw new AssertionError(ioe.toString());
		}
	}
	
	public boolean has_table(String table)
	{
		try
		{
			boolean retur = impl.hasTable(table);
			return retur;
		}
		
		catch(SystemException se)
		{
			throw new AssertionError(se.toString());
		}
		
		catch(IOException ioe)
		{
			throw new AssertionError(ioe.toString());
		}
	}
	
	public db_access_factory access_factory()
	{
		try
		{
			IDbAccessFactory retur = impl.accessFactory();
			
			// A factory that is itself a remote proxy is returned as its raw stub; a local servant
			// is turned into an object reference through its handle.
			if(retur instanceof DbAccessFactoryStubBridge)
			{
				DbAccessFactoryStubBridge bridge = (DbAccessFactoryStubBridge)retur;
				return bridge.getCorbaStub();
			}
			else
			{
				try
				{
					AbstractServantHandle retur__handle = ((AbstractDbAccessFactoryServant)retur).getServantHandle();
					org.omg.CORBA.Object retur__obj = Middleware.getNameService().getObject(retur__handle);
					return db_access_factoryHelper.narrow(retur__obj);
				}
				catch(NoServantHandleException nes)
				{
					throw new AssertionError(nes.toString());
				}
				catch(ServantNotActiveException nes)
				{
					// This SystemException is caught by the outer handler below and so surfaces as
					// an AssertionError.
					throw new SystemException(nes.toString());
				}
			}
		}
		
		catch(SystemException se)
		{
			throw new AssertionError(se.toString());
		}
		
		catch(IOException ioe)
		{
			throw new AssertionError(ioe.toString());
		}
	}
	
	private ICacheManager impl;
}
