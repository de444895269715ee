package no.zenlara.idl.core;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * Pairs a local servant with the POA bridge that exposes it over CORBA.
 */
public class FdsComponentServantHandle extends AbstractServantHandle
{
  /**
   * Creates an ServantHandle for a servant implementing
   * fds_components.
   *
   * @param type The type of the corba interface.
   * @param version The version of the corba interface.
   * @param servant Your servant instance.
   */
  public FdsComponentServantHandle(String type,
    String version, AbstractFdsComponentServant servant)
  {
    super(type, version);

    this.servant = servant;
    // Built once here, so getPOAServant returns the same bridge for the life of this handle.
    bridge = new FdsComponentImplBridge(this.servant);
  }

  /**
   * @return The Java-2 POA servant for this handle.
   */
  public Servant getPOAServant()
  {
    return bridge;
  }

  /**
   * Get the servant instance for this handle.
   */
  public AbstractFdsComponentServant getFdsComponent()
  {
    return servant;
  }

  /**
   * Kept equal to the constants in FdsComponentFactory, which clients use to resolve this servant.
   */
  static String versionNumber = "1.1";
  static String interfaceName = "fds_component";

  private FdsComponentImplBridge bridge;
  private AbstractFdsComponentServant servant;

  /**
   * Creates a handle for the servant and sets it on the servant.
   */
  public static FdsComponentServantHandle create(AbstractFdsComponentServant servant)
  {
    FdsComponentServantHandle retur =
      new FdsComponentServantHandle(interfaceName, versionNumber, servant);

    // Sets the back-reference so the servant's getServantHandle stops throwing. A second create
    // replaces it.
    servant.setServantHandle(retur);

    return retur;
  }
}
