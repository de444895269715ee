/*
 * Presents a remote CORBA session_factory reference as an ISessionFactory and forwards each call
 * to the stub. IDL user exceptions are mapped back to the package's error types through their what
 * field. CORBA system exceptions become the middleware SystemException.
 */
package no.zenlara.idl.indexing;

import no.zenlara.idl.orb.indexing.session;
import no.zenlara.idl.orb.indexing.session_factory;

public class SessionFactoryStubBridge implements ISessionFactory
{
	private session_factory stub;

	public SessionFactoryStubBridge(session_factory stub)
	{
		this.stub = stub;
	}

	public session_factory getCorbaStub()
	{
		return stub;
	}

	public ISession createSession(int clientId)
	throws no.zenlara.middleware.SystemException, java.io.IOException, InvalidClientIdError, ClientAlreadyRunningError
	{
		try
		{
			session result = stub.create_session(clientId);			
			// Wrapping the remote session in a SessionStubBridge lets SessionFactoryImplBridge
			// recognise it later and hand the original stub straight back.
			return new SessionStubBridge(result);
		}
		catch(no.zenlara.idl.orb.indexing.invalid_client_id_error e)
		{
			throw new InvalidClientIdError(e.what);
		}
		catch(no.zenlara.idl.orb.indexing.client_already_running_error e)
		{
			throw new ClientAlreadyRunningError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}
	}
	
	public void closeSession(int clientId)
	throws no.zenlara.middleware.SystemException, java.io.IOException, InvalidClientIdError
	{
		try
		{
			stub.close_session(clientId);
		}
		catch(no.zenlara.idl.orb.indexing.invalid_client_id_error e)
		{
			throw new InvalidClientIdError(e.what);
		}		
		catch(org.omg.CORBA.SystemException e)
		{
			throw new no.zenlara.middleware.SystemException(e.toString());
		}		
	}		
}
