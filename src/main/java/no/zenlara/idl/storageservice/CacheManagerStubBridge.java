/*
 * Presents a remote CORBA cache_manager reference as an ICacheManager. It maps CORBA user
 * exceptions to the Java exceptions of the same meaning, copying their table, error and traceback
 * fields, and maps CORBA system exceptions to middleware SystemException.
 */
package no.zenlara.idl.storageservice;

import java.io.IOException;

import no.zenlara.idl.orb.storageservice.cache_manager;
import no.zenlara.idl.orb.storageservice.db_access_factory;
import no.zenlara.idl.orb.storageservice.internal_error;
import no.zenlara.idl.orb.storageservice.table_exists_error;
import no.zenlara.idl.orb.storageservice.unknown_table_error;
import no.zenlara.middleware.SystemException;

public class CacheManagerStubBridge implements ICacheManager
{
	public CacheManagerStubBridge(cache_manager stub)
	{
		this.stub = stub;
	}
	
	public cache_manager getCorbaStub()
	{
		return this.stub;
	}
	
	public void createTable(String table)
		throws SystemException, IOException, TableExistsError, InternalError
	{
		try
		{
			stub.create_table(table);
		}
		
		catch(table_exists_error e)
		{
			throw new TableExistsError(e.table);
		}
		
		catch(internal_error e)
		{
			// Both the error text and the remote traceback are kept.
			throw new InternalError(e.error, e.traceback);
		}
		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	
	public void removeTable(String table)
		throws SystemException, IOException, UnknownTableError
	{
		try
		{
			stub.remove_table(table);
		}
		
		catch(unknown_table_error e)
		{
			throw new UnknownTableError(e.table);
		}
		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	
	public boolean hasTable(String table)
		throws SystemException, IOException
	{
		try
		{
			boolean retur = stub.has_table(table);
			return retur;
		}
		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	
	public IDbAccessFactory accessFactory()
		throws SystemException, IOException
	{
		try
		{
			db_access_factory retur = stub.access_factory();
			// Each call wraps the returned reference in a new bridge, so two calls give distinct
			// bridge objects.
			return new DbAccessFactoryStubBridge(retur);
		}
		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new SystemException(e.toString());
		}
	}
	
	private cache_manager stub;
}
