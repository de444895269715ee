/*
 * Client-side proxy implementing ISessionFactory over a session_factory CORBA stub. createSession
 * turns the callback into a CORBA reference, packs the options into bytes with Packer, makes the
 * remote call and wraps the returned session in a SessionStubBridge. destroySession just forwards
 * the id, and CORBA system exceptions become the middleware SystemException.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.documentprocessing.content_callbackHelper;
import no.zenlara.idl.orb.documentprocessing.session;
import no.zenlara.idl.orb.documentprocessing.session_factory;
import no.zenlara.messages.documentmessages.IContentCallbackOptions;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;

public class SessionFactoryStubBridge implements ISessionFactory {
  private session_factory stub;
  
  public SessionFactoryStubBridge(session_factory stub) {
    this.stub = stub;
  }

  /**
   * Returns the wrapped reference so this object can be passed onward over CORBA.
   */
  public session_factory getCorbaStub() {
        return stub;
    }
  
  public ISession createSession(IContentCallback callback, IContentCallbackOptions callbackOptions, int priority ) throws SystemException,IOException {
      // Use the CORBA stub directly for stub bridges, otherwise look up
      // the object of the local servant.
      content_callback callback__var;
      // A callback that is neither a ContentCallbackStubBridge nor an
      // AbstractContentCallbackServant fails the cast. A local servant must already be active, or
      // SystemException is thrown.
      if (callback instanceof ContentCallbackStubBridge) {
	ContentCallbackStubBridge bridge = (ContentCallbackStubBridge) callback;
          callback__var = bridge.getCorbaStub();
      }
      else {
	try {
	    AbstractServantHandle callback__handle = ((AbstractContentCallbackServant) callback).getServantHandle();
	    org.omg.CORBA.Object callback__obj = Middleware.getNameService().getObject(callback__handle);
	    callback__var = content_callbackHelper.narrow(callback__obj);
	} catch (NoServantHandleException nes) {
	    throw new AssertionError(nes.toString());
	} catch (ServantNotActiveException nes) { 
	    throw new SystemException(nes.toString());
	}
      }

      // Pack the callbackOptions parameter
      IPacket packet__callbackOptions = Packer.getInstance().pack(callbackOptions);

      try {
      
      session result = stub.create_session(callback__var, packet__callbackOptions.getBytes(), priority );
      // Each call returns a new bridge object around the returned reference.
      return new SessionStubBridge(result);
      
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void destroySession(String id ) throws SystemException,IOException {
      try {
      
      stub.destroy_session(id );
      
      return;
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

}
