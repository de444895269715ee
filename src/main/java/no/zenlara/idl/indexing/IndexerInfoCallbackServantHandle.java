/*
 * Pairs an indexer_info_callback servant with the IndexerInfoCallbackImplBridge that wraps it. The
 * bridge is what the POA activates, while getIndexerInfoCallback hands back the typed servant.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class IndexerInfoCallbackServantHandle extends AbstractServantHandle
{
	static String versionNumber = "1.1";
	static String interfaceName = "indexer_info_callback";

	private IndexerInfoCallbackImplBridge bridge;
	private AbstractIndexerInfoCallbackServant servant;

	public static IndexerInfoCallbackServantHandle create(AbstractIndexerInfoCallbackServant servant)
	{
		IndexerInfoCallbackServantHandle retur = 
			new IndexerInfoCallbackServantHandle(interfaceName,versionNumber,servant);
		// Links the servant back to this handle. IndexerInfoStubBridge later reads this link
		// through getServantHandle to find a local callback.
		servant.setServantHandle(retur);
		return retur;
	}

	public IndexerInfoCallbackServantHandle(String type, String version, AbstractIndexerInfoCallbackServant servant)
	{
		super(type,version);
		this.servant = servant;
		this.bridge = new IndexerInfoCallbackImplBridge(this.servant);
	}
	
	public Servant getPOAServant()
	{
		return bridge;
	}
	
	public AbstractIndexerInfoCallbackServant getIndexerInfoCallback()
	{
		return servant;
	}
}
