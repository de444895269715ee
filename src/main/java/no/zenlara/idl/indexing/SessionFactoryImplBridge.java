/*
 * Exposes an ISessionFactory implementation as a CORBA session_factory servant. Each IDL call is
 * forwarded to the wrapped impl, and the package's checked errors are rethrown as their IDL
 * counterparts with the same getWhat() text. A middleware SystemException or an IOException
 * becomes an AssertionError. create_session also turns the returned ISession into a CORBA session
 * reference, either by unwrapping a SessionStubBridge or by looking up the servant's handle in the
 * name service.
 */
package no.zenlara.idl.indexing;

import no.zenlara.idl.orb.indexing.client_already_running_error;
import no.zenlara.idl.orb.indexing.invalid_client_id_error;
import no.zenlara.idl.orb.indexing.session;
import no.zenlara.idl.orb.indexing.sessionHelper;
import no.zenlara.idl.orb.indexing.session_factoryPOA;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;

/**
 * Bridge class except thrown exceptions
 */
class SessionFactoryImplBridge extends session_factoryPOA
{
	/**
	 * Constructor
	 */
	public SessionFactoryImplBridge(ISessionFactory impl)
	{
		this.impl = impl;
	}

	/**
	 * Implements the CORBA method <tt>create_session</tt>.
	 * Converts exceptions.
	 */
	public session create_session(int client_id)
	throws invalid_client_id_error, client_already_running_error
	{
		try
		{
			ISession result;
			try
			{
				result = impl.createSession(client_id);
			}
			catch(InvalidClientIdError e)
			{
				throw new invalid_client_id_error(e.getWhat());
			}
			catch(ClientAlreadyRunningError e)
			{
				throw new client_already_running_error(e.getWhat());
			}

			// A SessionStubBridge already wraps a remote reference, so its stub is handed back
			// directly and no local lookup is done.
			if (result instanceof SessionStubBridge)
			{
				SessionStubBridge bridge = (SessionStubBridge)result;
				return bridge.getCorbaStub();
			}
			else
			{
				try
				{
					// Any other result is cast to AbstractSessionServant, so a different ISession
					// type fails here with ClassCastException. A servant with no handle attached
					// raises NoServantHandleException, which ends as an AssertionError.
					AbstractServantHandle result__handle = ((AbstractSessionServant)result).getServantHandle();
					org.omg.CORBA.Object result__obj = Middleware.getNameService().getObject(result__handle);
					return sessionHelper.narrow(result__obj);
				}
				catch(NoServantHandleException nes)
				{
					throw new AssertionError( nes.toString() );
				}
				catch(ServantNotActiveException nes)
				{
					// This SystemException is still inside the outer try, so the catch below turns
					// an inactive servant into an AssertionError as well.
					throw new no.zenlara.middleware.SystemException( nes.toString() );
				}
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	/**
	 * Implements the CORBA method <tt>close_session</tt>.
	 * Converts exceptions.
	 */
	public void close_session(int client_id)
	throws invalid_client_id_error
	{
		try
		{
			try
			{
				impl.closeSession(client_id);
			}
			catch(InvalidClientIdError e)
			{
				throw new invalid_client_id_error(e.getWhat());
			}
		}
		catch(no.zenlara.middleware.SystemException se)
		{
			throw new AssertionError( se.toString() );
		}
		catch(java.io.IOException ioe)
		{
			throw new AssertionError( ioe.toString() );
		}
	}

	private ISessionFactory impl;
}
