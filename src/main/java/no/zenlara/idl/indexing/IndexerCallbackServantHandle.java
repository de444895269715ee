/*
 * Pairs an indexer_callback servant with the IndexerCallbackImplBridge that wraps it. The bridge
 * is what the POA activates, while getIndexerCallback hands back the typed servant.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class IndexerCallbackServantHandle extends AbstractServantHandle
{
	static String versionNumber = "1.1";
	static String interfaceName = "indexer_callback";

	private IndexerCallbackImplBridge bridge;
	private AbstractIndexerCallbackServant servant;

	public static IndexerCallbackServantHandle create(AbstractIndexerCallbackServant servant)
	{
		IndexerCallbackServantHandle retur = 
			new IndexerCallbackServantHandle(interfaceName,versionNumber,servant);
		// Links the servant back to this handle. Building the handle with the public constructor
		// alone leaves that link unset.
		servant.setServantHandle(retur);
		return retur;
	}

	public IndexerCallbackServantHandle(String type, String version, AbstractIndexerCallbackServant servant)
	{
		super(type,version);
		this.servant = servant;
		this.bridge = new IndexerCallbackImplBridge(this.servant);
	}
	
	public Servant getPOAServant()
	{
		return bridge;
	}
	
	public AbstractIndexerCallbackServant getIndexerCallback()
	{
		return servant;
	}
}
