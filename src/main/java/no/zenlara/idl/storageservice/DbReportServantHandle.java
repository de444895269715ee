/*
 * Pairs an AbstractDbReportServant with the DbReportImplBridge the POA calls, under "db_report"
 * version "1.1", the same pair DbReportFactory resolves by.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class DbReportServantHandle extends AbstractServantHandle {
    public DbReportServantHandle(String type, String version,
	    AbstractDbReportServant servant) {
	super(type, version);
	this.servant = servant;
	bridge = new DbReportImplBridge(this.servant);
    }

    public Servant getPOAServant() {
	return bridge;
    }

    public AbstractDbReportServant getDbReport() {
	return servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "db_report";

    private DbReportImplBridge bridge;
    private AbstractDbReportServant servant;

    /**
     * Use this rather than the constructor, because it also stores the handle on the servant.
     * DbAccessFactoryImplBridge reads that handle through getServantHandle when get_report returns
     * a local servant.
     */
    public static DbReportServantHandle create(
	    AbstractDbReportServant servant) {
	DbReportServantHandle retur = new DbReportServantHandle(
		interfaceName, versionNumber, servant);
	servant.setServantHandle(retur);
	return retur;
    }
}
