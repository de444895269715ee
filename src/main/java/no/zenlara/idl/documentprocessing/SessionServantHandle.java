/*
 * Binds a local session servant to the SessionImplBridge that the middleware activates in the POA,
 * under interface name "session" and version "1.1".
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public  class SessionServantHandle extends AbstractServantHandle {

  public SessionServantHandle(String type, String version, AbstractSessionServant servant) {
    super(type, version);
    this.servant = servant;
    // The servant field must be assigned first, since the bridge is built from it.
    bridge = new SessionImplBridge(this.servant);
  }

  public Servant getPOAServant()
  {
    return bridge;
  }
  

  public AbstractSessionServant getSession() {
    return servant;
  }

  static String versionNumber = "1.1";
  static String interfaceName = "session";
  private SessionImplBridge bridge;
  private AbstractSessionServant servant;

  /**
   * Also stores the handle on the servant, which SessionFactoryImplBridge reads to find a local
   * session's CORBA object.
   */
  public static SessionServantHandle create(AbstractSessionServant servant) {
    SessionServantHandle result = new SessionServantHandle(interfaceName, versionNumber, servant);
    servant.setServantHandle(result);
    return result;
  }
  
}
