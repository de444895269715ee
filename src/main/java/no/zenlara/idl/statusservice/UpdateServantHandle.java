package no.zenlara.idl.statusservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * concrete corba update ServantHandle
 */

public class UpdateServantHandle
	extends AbstractServantHandle {

	public UpdateServantHandle(
		String type,
		String version,
		AbstractUpdateServant servant) {
		super(type, version);
		this.servant = servant;
		// The POA bridge is built once per handle and wraps the same servant that getUpdate
		// returns.
		bridge = new UpdateImplBridge(this.servant);
	}

	public Servant getPOAServant() {
		return bridge;
	}

	/**
	 * Gets the actual servant instance that this handle wraps.
	 * @return AbstractUpdateServant instance.
	 */
	public AbstractUpdateServant getUpdate() {
		return servant;
	}

	/**
	 * These values must stay equal to those in UpdateFactory so the servant can be resolved by
	 * name.
	 */
	static String versionNumber = "1.1";
	static String interfaceName = "update";

	private UpdateImplBridge bridge;
	private AbstractUpdateServant servant;

	/**
	 * Factory method for UpdateServantHandle.
	 * Links together servant with handle.
	 * @param servant abstract update servant implementation 
	 */
	public static UpdateServantHandle create(
		AbstractUpdateServant servant) {
		UpdateServantHandle retur = new UpdateServantHandle(interfaceName, versionNumber, servant);
		// The servant is linked back to its handle here. The constructor alone does not do this,
		// so create should be used.
		servant.setServantHandle(retur);
		return retur;
	}

}
