/*
 * Ties a local cache manager servant to the POA servant that serves it, building the
 * CacheManagerImplBridge once in the constructor. create also stores the new handle back in the
 * servant, which is what lets getServantHandle succeed later.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class CacheManagerServantHandle extends AbstractServantHandle
{
	public CacheManagerServantHandle(String type, String version, AbstractCacheManagerServant servant)
	{
		super(type, version);
		this.servant = servant;
		this.bridge = new CacheManagerImplBridge(this.servant);
	}
	
	public Servant getPOAServant()
	{
		return this.bridge;
	}
	
	public AbstractCacheManagerServant getCacheManager()
	{
		return servant;
	}
	
	static public CacheManagerServantHandle create(AbstractCacheManagerServant servant)
	{
		CacheManagerServantHandle retur = new CacheManagerServantHandle(interfaceName, versionNumber, servant);
		// Without this back link, passing the servant to a stub bridge would fail with
		// NoServantHandleException.
		servant.setServantHandle(retur);
		return retur;
	}
	
	static String versionNumber = "1.1";
	static String interfaceName = "cache_manager";
	
	private CacheManagerImplBridge bridge;
	private AbstractCacheManagerServant servant;
}
