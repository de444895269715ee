package no.zenlara.idl.documentprocessing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * Pairs a local content callback servant with the POA bridge that exposes it over CORBA.
 */
public class ContentCallbackServantHandle extends AbstractServantHandle
{
  /**
   * Creates an ServantHandle for a servant implementing
   * content_callbacks.
   *
   * @param type The type of the corba interface.
   * @param version The version of the corba interface.
   * @param servant Your servant instance.
   */
  public ContentCallbackServantHandle(String type,
    String version, AbstractContentCallbackServant servant)
  {
    super(type, version);

    this.servant = servant;
    // Built once here, so getPOAServant returns the same bridge for the life of this handle.
    bridge = new ContentCallbackImplBridge(this.servant);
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
  public AbstractContentCallbackServant getContentCallback()
  {
    return servant;
  }

  /**
   * Kept equal to the constants in ContentCallbackFactory, which clients use to resolve this
   * servant.
   */
  static String versionNumber = "1.1";
  static String interfaceName = "content_callback";

  private ContentCallbackImplBridge bridge;
  private AbstractContentCallbackServant servant;

  /**
   * Creates a handle for the servant and sets it on the servant.
   */
  public static ContentCallbackServantHandle create(AbstractContentCallbackServant servant)
  {
    ContentCallbackServantHandle retur =
      new ContentCallbackServantHandle(interfaceName, versionNumber, servant);

    // Sets the back-reference so the servant's getServantHandle stops throwing. A second create
    // replaces it.
    servant.setServantHandle(retur);

    return retur;
  }
}
