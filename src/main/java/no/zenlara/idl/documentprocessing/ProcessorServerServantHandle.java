package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * Pairs a local processor server servant with the POA bridge that exposes it over CORBA.
 */
public class ProcessorServerServantHandle extends AbstractServantHandle
{
  /**
   * Creates an ServantHandle for a servant implementing
   * processor_servers.
   *
   * @param type The type of the corba interface.
   * @param version The version of the corba interface.
   * @param servant Your servant instance.
   */
  public ProcessorServerServantHandle(String type,
    String version, AbstractProcessorServerServant servant)
  {
    super(type, version);

    this.servant = servant;
    // Built once here, so getPOAServant returns the same bridge for the life of this handle.
    bridge = new ProcessorServerImplBridge(this.servant);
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
  public AbstractProcessorServerServant getProcessorServer()
  {
    return servant;
  }

  /**
   * Kept equal to the constants in ProcessorServerFactory, which clients use to resolve this
   * servant.
   */
  static String versionNumber = "1.1";
  static String interfaceName = "processor_server";

  private ProcessorServerImplBridge bridge;
  private AbstractProcessorServerServant servant;

  /**
   * Creates a handle for the servant and sets it on the servant.
   */
  public static ProcessorServerServantHandle create(AbstractProcessorServerServant servant)
  {
    ProcessorServerServantHandle retur =
      new ProcessorServerServantHandle(interfaceName, versionNumber, servant);

    // Sets the back-reference so the servant's getServantHandle stops throwing. A second create
    // replaces it.
    servant.setServantHandle(retur);

    return retur;
  }
}
