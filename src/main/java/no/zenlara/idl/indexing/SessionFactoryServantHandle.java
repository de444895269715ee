package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

/**
 * Servant handle base class except thrown exceptions
 */
public class SessionFactoryServantHandle extends AbstractServantHandle
{
	/**
	 * Constructor
	 * 
	 * @param type the interface type
	 * @param version the interface version
	 * @param servant occurrence
	 */
	public SessionFactoryServantHandle(String type, String version, AbstractSessionFactoryServant servant)
	{
		super(type, version);

		this.servant = servant;	
		// The bridge wraps the same servant that getSessionFactory returns, so CORBA calls land on
		// that object.
		bridge = new SessionFactoryImplBridge(this.servant);
	}
	
	/**
	 * Get POA servant
	 * 
	 * @return POA servant
	 */
	public org.omg.PortableServer.Servant getPOAServant()
	{
		return bridge;
	}

	/**
	 * Get the occurrence closed by this servant handle
	 * 
	 * @return the occurrence closed by this servant handle
	 */
	public AbstractSessionFactoryServant getSessionFactory()
	{
		return servant;
	}

	/**
	 * Every handle made by create carries this name and version.
	 */
	static String versionNumber = "1.1";
	static String interfaceName = "session_factory";

	private SessionFactoryImplBridge bridge;
	private AbstractSessionFactoryServant servant;
	
	
	/**
	 * Create a servant handle for a ISessionFactory occurrence.
	 * See create in SessionServantHandle.
	 * 
	 * @param servant occurrence
	 * @return a servant handle
	 */	
	public static SessionFactoryServantHandle create(AbstractSessionFactoryServant servant)
	{
		SessionFactoryServantHandle result = 
			new SessionFactoryServantHandle(interfaceName, versionNumber, servant);
		// Links the servant back to this handle so that getServantHandle on the servant finds it.
		servant.setServantHandle(result);
		return result;
	}
}
