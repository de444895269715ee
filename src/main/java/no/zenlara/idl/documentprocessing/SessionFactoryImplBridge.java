/*
 * Server-side adapter that receives session_factory calls from the ORB and forwards them to an
 * ISessionFactory. create_session converts each CORBA argument to its local form, the callback to
 * a stub bridge and the option bytes to an options object. It then calls the implementation and
 * turns the returned ISession back into a CORBA session reference. Checked exceptions on this path
 * end as AssertionError, since the CORBA signature declares none.
 */
package no.zenlara.idl.documentprocessing;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.documentprocessing.session;
import no.zenlara.idl.orb.documentprocessing.sessionHelper;
import no.zenlara.idl.orb.documentprocessing.session_factoryPOA;
import no.zenlara.messages.documentmessages.Packer;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;
import no.zenlara.net.IPacket;
import no.zenlara.net.Packet;

class SessionFactoryImplBridge extends session_factoryPOA {
  private ISessionFactory impl;
  
  public SessionFactoryImplBridge(ISessionFactory impl) {
    this.impl = impl;
  }
  
  public session create_session(content_callback callback, byte[] callback_options, int priority ) {
      try {
    
       IContentCallback callback__stub_bridge = new ContentCallbackStubBridge(callback);
      
      
      // Unpack the callback_options parameter
      IPacket callback_options__packet = new Packet(0,"");
      OutputStream callback_options__os = callback_options__packet.getOutputStream();
      DataOutputStream callback_options__dos =
	new DataOutputStream(callback_options__os);
      // Writes every byte of the array into the empty packet, so unpackContentCallbackOptions
      // decodes the bytes that SessionFactoryStubBridge produced with Packer.pack.
      callback_options__dos.write(callback_options);
      no.zenlara.messages.documentmessages.IContentCallbackOptions callback_options__iContentCallbackOptions = Packer.getInstance().unpackContentCallbackOptions(callback_options__packet);
      
      
       ISession result  = impl.createSession(callback__stub_bridge, callback_options__iContentCallbackOptions, priority );
      
      
      // A session that is itself a remote proxy is returned as its stub directly. A local session
      // must be an AbstractSessionServant whose handle was set by SessionServantHandle.create; the
      // name service then yields its CORBA object.
      if (result instanceof SessionStubBridge) {
	SessionStubBridge bridge = (SessionStubBridge) result;
	return bridge.getCorbaStub();
      }
      else {
	try {
	    AbstractServantHandle result__handle = ((AbstractSessionServant) result).getServantHandle();
	    org.omg.CORBA.Object result__obj = Middleware.getNameService().getObject(result__handle);
	    return sessionHelper.narrow(result__obj);
	} catch (NoServantHandleException nes) {
	    throw new AssertionError(nes.toString());
	} catch (ServantNotActiveException nes) { 
	    // This SystemException is caught by the outer handler below and reaches the ORB as an
	    // AssertionError.
	    throw new SystemException(nes.toString());
	}
      }
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public void destroy_session(String id ) {
      try {
      
      impl.destroySession(id );
      
      return;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

}
