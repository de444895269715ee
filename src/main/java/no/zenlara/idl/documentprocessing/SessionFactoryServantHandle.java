/*
 * Holds a local session_factory servant together with the SessionFactoryImplBridge that the
 * middleware activates in the POA. getPOAServant returns the bridge, and getSessionFactory returns
 * the servant itself.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public  class SessionFactoryServantHandle extends AbstractServantHandle {

  public SessionFactoryServantHandle(String type, String version, AbstractSessionFactoryServant servant) {
    super(type, version);
    this.servant = servant;
    bridge = new SessionFactoryImplBridge(this.servant);
  }

  public Servant getPOAServant()
  {
    return bridge;
  }
  

  public AbstractSessionFactoryServant getSessionFactory() {
    return servant;
  }

  static String versionNumber = "1.1";
  static String interfaceName = "session_factory";
  private SessionFactoryImplBridge bridge;
  private AbstractSessionFactoryServant servant;

  /**
   * Builds the handle and also registers it on the servant, which the constructor alone does not
   * do.
   */
  public static SessionFactoryServantHandle create(AbstractSessionFactoryServant servant) {
    SessionFactoryServantHandle result = new SessionFactoryServantHandle(interfaceName, versionNumber, servant);
    servant.setServantHandle(result);
    return result;
  }
  
}
