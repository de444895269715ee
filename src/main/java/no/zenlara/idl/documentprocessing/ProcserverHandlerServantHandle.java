/*
 * Pairs a local procserver_handler servant with the POA servant that exposes it: the constructor
 * builds a ProcserverHandlerImplBridge around the servant, and getPOAServant hands that bridge to
 * the middleware for activation.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public  class ProcserverHandlerServantHandle extends AbstractServantHandle {

  public ProcserverHandlerServantHandle(String type, String version, AbstractProcserverHandlerServant servant) {
    super(type, version);
    this.servant = servant;
    bridge = new ProcserverHandlerImplBridge(this.servant);
  }

  public Servant getPOAServant()
  {
    return bridge;
  }
  

  public AbstractProcserverHandlerServant getProcserverHandler() {
    return servant;
  }

  static String versionNumber = "1.1";
  static String interfaceName = "procserver_handler";
  private ProcserverHandlerImplBridge bridge;
  private AbstractProcserverHandlerServant servant;

  /**
   * Also stores the handle on the servant, where stub bridges read it back with getServantHandle;
   * the plain constructor does not do this.
   */
  public static ProcserverHandlerServantHandle create(AbstractProcserverHandlerServant servant) {
    ProcserverHandlerServantHandle result = new ProcserverHandlerServantHandle(interfaceName, versionNumber, servant);
    servant.setServantHandle(result);
    return result;
  }
  
}
