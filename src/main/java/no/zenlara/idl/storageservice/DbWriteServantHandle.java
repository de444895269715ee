package no.zenlara.idl.storageservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * Pairs an AbstractDbWriteServant with the POA bridge that forwards db_write calls to it.
 */
public class DbWriteServantHandle extends AbstractServantHandle
{
	/**
	* Constructor
	* @param type		the name of the Middleware interface
	* @param version	the version number of the interface
	* @param servant	the AbstractDbWriteServant subclass to which method invocations should be forwarded
	*/
	public DbWriteServantHandle(String type, String version, AbstractDbWriteServant servant)
	{
		super(type, version);
		this.servant = servant;
		// The bridge takes an IDbWrite, so the servant class must implement it.
		this.bridge = new DbWriteImplBridge(this.servant);
	}

	/**
	* Retrieves the servant which must be used when registering this servant handle with the poa
	*
	* @return	the org.omg.PortableServer.Servant object corresponding to this servant handle
	*/
	public Servant getPOAServant()
	{
		// Register this bridge with the POA, not the servant.
		return this.bridge;
	}

	/**
	* Retrieves the AbstractDbWriteServant subclass instance passed to the constructor
	*
	* @return	the AbstractDbWriteServant subclass instance to which method invocations should be forwarded
	*/
	public AbstractDbWriteServant getDbWrite()
	{
		return this.servant;
	}

	static String versionNumber = "1.1";
	static String interfaceName = "db_write";
	private DbWriteImplBridge bridge;
	private AbstractDbWriteServant servant;

	/**
	* Creates a servant handle for the default interface name and version and attaches it to the servant.
	*
	* @param servant	the AbstractDbWriteServant subclass to which method invocations should be forwarded
	* @return	the new servant handle
	*/
	public static  DbWriteServantHandle create(AbstractDbWriteServant servant)
	{
		DbWriteServantHandle retur = new DbWriteServantHandle(interfaceName, versionNumber, servant);
		// The back-reference is set after the handle is built; a null servant fails here.
		servant.setServantHandle(retur);
		return retur;
	}
}
