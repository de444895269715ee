package no.zenlara.idl.storageservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * Pairs an AbstractDbSequentialReadServant with the POA bridge that forwards db_sequential_read
 * calls to it.
 */
public class DbSequentialReadServantHandle extends AbstractServantHandle
{
	/**
	* Constructor
	* @param type		the name of the Middleware interface
	* @param version	the version number of the interface
	* @param servant	the AbstractDbSequentialReadServant subclass to which method invocations should be forwarded
	*/
	public DbSequentialReadServantHandle(String type, String version, AbstractDbSequentialReadServant servant)
	{
		super(type, version);
		this.servant = servant;
		// The bridge takes an IDbSequentialRead, so the servant class must implement it.
		this.bridge = new DbSequentialReadImplBridge(this.servant);
	}

	/**
	* Retrieves the servant which must be used when registering this servant handle with the poa
	*
	* @return	the org.omg.PortableServer.Servant object corresponding to this servant handle
	*/
	public Servant getPOAServant()
	{
		// The POA sees the bridge, not the servant itself.
		return this.bridge;
	}

	/**
	* Retrieves the AbstractDbSequentialReadServant subclass instance passed to the constructor
	*
	* @return	the AbstractDbSequentialReadServant subclass instance to which method invocations should be forwarded
	*/
	public AbstractDbSequentialReadServant getDbSequentialRead()
	{
		return this.servant;
	}

	static String versionNumber = "1.1";
	static String interfaceName = "db_sequential_read";
	private DbSequentialReadImplBridge bridge;
	private AbstractDbSequentialReadServant servant;

	/**
	* Creates a servant handle for the default interface name and version and attaches it to the servant.
	*
	* @param servant	the AbstractDbSequentialReadServant subclass to which method invocations should be forwarded
	* @return	the new servant handle
	*/
	public static  DbSequentialReadServantHandle create(AbstractDbSequentialReadServant servant)
	{
		DbSequentialReadServantHandle retur = new DbSequentialReadServantHandle(interfaceName, versionNumber, servant);
		// The back-reference is set only after the handle is fully built; a null servant fails
		// here.
		servant.setServantHandle(retur);
		return retur;
	}
}
