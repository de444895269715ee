/*
 * Server-side adapter: the ORB dispatches incoming procserver_handler calls to this POA servant,
 * which converts CORBA arguments to local types and forwards each call to the IProcserverHandler
 * implementation. These CORBA signatures cannot pass a checked SystemException or IOException from
 * the implementation, so each is rethrown as an AssertionError carrying the original text.
 */
package no.zenlara.idl.documentprocessing;

import java.io.IOException;

import no.zenlara.idl.orb.documentprocessing.processor_server;
import no.zenlara.idl.orb.documentprocessing.procserver_handlerPOA;
import no.zenlara.middleware.SystemException;

class ProcserverHandlerImplBridge extends procserver_handlerPOA {
  private IProcserverHandler impl;
  
  public ProcserverHandlerImplBridge(IProcserverHandler impl) {
    this.impl = impl;
  }
  
  public void register_procserver(processor_server procserver, String name, int priority ) {
      try {
    
       // The incoming processor_server reference is wrapped so the implementation sees an
       // IProcessorServer; calls it makes on that object go back over CORBA.
       IProcessorServer procserver__stub_bridge = new ProcessorServerStubBridge(procserver);
      
      
       impl.registerProcserver(procserver__stub_bridge, name, priority );
      
      return;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public void available(String name ) {
      try {
      
      impl.available(name );
      
      return;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

  public void flush_pipelines() {
      try {
    
      impl.flushPipelines();
    return;
    } catch (SystemException se) {
      throw new AssertionError(se.toString());
    } catch (IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }

}
