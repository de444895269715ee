/*
 * Pairs an AbstractDbRandomReadServant with the DbRandomReadImplBridge the POA calls. It uses the
 * interface name "db_random_read" and version "1.1", which DbRandomReadFactory also uses for
 * lookups.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class DbRandomReadServantHandle extends AbstractServantHandle {
    public DbRandomReadServantHandle(String type, String version,
	    AbstractDbRandomReadServant servant) {
	super(type, version);
	this.servant = servant;
	bridge = new DbRandomReadImplBridge(this.servant);
    }

    public Servant getPOAServant() {
	return bridge;
    }

    public AbstractDbRandomReadServant getDbRandomRead() {
	return servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "db_random_read";

    private DbRandomReadImplBridge bridge;
    private AbstractDbRandomReadServant servant;

    /**
     * Also stores the handle on the servant; DbAccessFactoryImplBridge reads it back with
     * getServantHandle to turn a returned servant into a reference.
     */
    public static DbRandomReadServantHandle create(
	    AbstractDbRandomReadServant servant) {
	DbRandomReadServantHandle retur = new DbRandomReadServantHandle(
		interfaceName, versionNumber, servant);
	servant.setServantHandle(retur);
	return retur;
    }
}
