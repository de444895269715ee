/*
 * Ties an AbstractDbAccessFactoryServant to the CORBA servant that serves it: the constructor
 * wraps the servant in a DbAccessFactoryImplBridge, and the POA reaches that bridge through
 * getPOAServant.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class DbAccessFactoryServantHandle extends AbstractServantHandle {
    public DbAccessFactoryServantHandle(String type, String version,
	    AbstractDbAccessFactoryServant servant) {
	super(type, version);
	this.servant = servant;
	bridge = new DbAccessFactoryImplBridge(this.servant);
    }

    public Servant getPOAServant() {
	return bridge;
    }

    public AbstractDbAccessFactoryServant getDbAccessFactory() {
	return servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "db_access_factory";

    private DbAccessFactoryImplBridge bridge;
    private AbstractDbAccessFactoryServant servant;

    /**
     * Use this rather than the constructor, because it also stores the handle on the servant
     * through setServantHandle, so the servant can later give the handle back through
     * getServantHandle.
     */
    public static DbAccessFactoryServantHandle create(
	    AbstractDbAccessFactoryServant servant) {
	DbAccessFactoryServantHandle retur = new DbAccessFactoryServantHandle(
		interfaceName, versionNumber, servant);
	servant.setServantHandle(retur);
	return retur;
    }
}
