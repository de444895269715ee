/*
 * Pairs an indexer_info servant with the IndexerInfoImplBridge that wraps it. The POA activates
 * the bridge, and getIndexerInfo returns the typed servant.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class IndexerInfoServantHandle extends AbstractServantHandle
{
	static String versionNumber = "1.1";
	static String interfaceName = "indexer_info";

	private IndexerInfoImplBridge bridge;
	private AbstractIndexerInfoServant servant;

	public static IndexerInfoServantHandle create(AbstractIndexerInfoServant servant)
	{
		IndexerInfoServantHandle retur = 
			new IndexerInfoServantHandle(interfaceName,versionNumber,servant);
		// Sets the servant's back-link to this handle, which the public constructor alone does not
		// do.
		servant.setServantHandle(retur);
		return retur;
	}

	public IndexerInfoServantHandle(String type, String version, AbstractIndexerInfoServant servant)
	{
		super(type,version);
		this.servant = servant;
		this.bridge = new IndexerInfoImplBridge(this.servant);
	}
	
	public Servant getPOAServant()
	{
		return bridge;
	}
	
	public AbstractIndexerInfoServant getIndexerInfo()
	{
		return servant;
	}
}
