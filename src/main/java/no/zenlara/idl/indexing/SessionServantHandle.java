package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

/**
 * Servant handle base class except thrown exceptions
 */
public class SessionServantHandle extends AbstractServantHandle
{
	/**
	 * Constructor
	 * 
	 * @param type the interface type
	 * @param version the interface version
	 * @param servant occurrence
	 */
	public SessionServantHandle(String type, String version, AbstractSessionServant servant)
	{
		super(type, version);

		this.servant = servant;	
		// The bridge is built once per handle, so getPOAServant always returns the same servant
		// object for this session.
		bridge = new SessionImplBridge(this.servant);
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
	public AbstractSessionServant getSession()
	{
		return servant;
	}

	/**
	 * The session interface carries its own version, separate from session_factory's "1.1".
	 */
	static String versionNumber = "1.2";
	static String interfaceName = "session";

	private SessionImplBridge bridge;
	private AbstractSessionServant servant;
	

	/**
	 * Create a servant handle for a ISession occurrence.
	 * Creates a servant handle with current version and type
	 * information and attaches to a AbstractSessionServant.
	 * A servant handle is a convenient object that unifies the various
	 * aspects related to a servant, such as the servant itself, type
	 * and version information, etc.<br>
	 * See
	 * {@link no.zenlara.middleware.AbstractServantHandle AbstractServantHandle}.
	 * 
	 * @param servant occurrence
	 * @return a servant handle
	 */		
	public static SessionServantHandle create(AbstractSessionServant servant)
	{
		SessionServantHandle result = 
			new SessionServantHandle(interfaceName, versionNumber, servant);
		// Links the servant back to its handle. SessionFactoryImplBridge reads it through
		// getServantHandle to publish a created session. Without the link that lookup fails with
		// NoServantHandleException, which becomes an AssertionError.
		servant.setServantHandle(result);
		return result;
	}
}
