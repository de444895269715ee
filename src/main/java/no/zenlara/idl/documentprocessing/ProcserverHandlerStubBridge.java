/*
 * Client-side proxy that implements IProcserverHandler by calling a procserver_handler CORBA stub,
 * so callers need not touch CORBA types. Arguments that are themselves bridged objects are turned
 * back into CORBA references before the call. CORBA system exceptions from the stub are rethrown
 * as the middleware's SystemException with the same text.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.idl.orb.documentprocessing.processor_server;
import no.zenlara.idl.orb.documentprocessing.processor_serverHelper;
import no.zenlara.idl.orb.documentprocessing.procserver_handler;
import no.zenlara.middleware.AbstractServantHandle;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.NoServantHandleException;
import no.zenlara.middleware.ServantNotActiveException;
import no.zenlara.middleware.SystemException;

public class ProcserverHandlerStubBridge implements IProcserverHandler {
  private procserver_handler stub;
  
  public ProcserverHandlerStubBridge(procserver_handler stub) {
    this.stub = stub;
  }

  /**
   * Exposes the wrapped reference so other bridges can pass this object on over CORBA without a
   * name-service lookup.
   */
  public procserver_handler getCorbaStub() {
        return stub;
    }
  
  public void registerProcserver(IProcessorServer procserver, String name, int priority ) throws SystemException,IOException {
      // Use the CORBA stub directly for stub bridges, otherwise look up
      // the object of the local servant.
      processor_server procserver__var;
      // A stub bridge already holds a remote reference. Anything else is cast to
      // AbstractProcessorServerServant, so a procserver of neither kind fails with
      // ClassCastException.
      if (procserver instanceof ProcessorServerStubBridge) {
	ProcessorServerStubBridge bridge = (ProcessorServerStubBridge) procserver;
          procserver__var = bridge.getCorbaStub();
      }
      else {
	try {
	    AbstractServantHandle procserver__handle = ((AbstractProcessorServerServant) procserver).getServantHandle();
	    // The name service maps the servant's handle to its activated CORBA object. An inactive
	    // servant is reported as SystemException, and a servant without a handle as
	    // AssertionError.
	    org.omg.CORBA.Object procserver__obj = Middleware.getNameService().getObject(procserver__handle);
	    procserver__var = processor_serverHelper.narrow(procserver__obj);
	} catch (NoServantHandleException nes) {
	    throw new AssertionError(nes.toString());
	} catch (ServantNotActiveException nes) { 
	    throw new SystemException(nes.toString());
	}
      }

      try {
      
      stub.register_procserver(procserver__var, name, priority );
      
      return;
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void available(String name ) throws SystemException,IOException {
      try {
      
      stub.available(name );
      
      return;
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void flushPipelines() throws SystemException,IOException {
      try {
      
      stub.flush_pipelines();
      
      return;
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

}
