/*
 * Resolves a named db_report component through the middleware name service and wraps it in a
 * DbReportStubBridge, the same way DbRandomReadFactory does for random reads.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_report;
import no.zenlara.idl.orb.storageservice.db_reportHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;

public class DbReportFactory {
    private static String versionNumber = "1.1";
    private static String interfaceName = "db_report";

    public static IDbReport createDbReport(String name)
	throws ResolveException, FatalException {
        // The name, "db_report" and version "1.1" must match what DbReportServantHandle registers
        // under.
        no.zenlara.middleware.ServantName servantName =
               new no.zenlara.middleware.ServantName(name, interfaceName,
               versionNumber);

    try {
        db_report db_reportRef =
            db_reportHelper.narrow(
            Middleware.getNameService().resolve(servantName));

        // A null from narrow means the name service returned a nil reference.
        if (db_reportRef == null) {
        throw new ResolveException(
            "Can't narrow reference to type db_report from component " +
            name + "(or it was nil)");
        }

        return new DbReportStubBridge(db_reportRef);
    } catch (org.omg.CORBA.BAD_PARAM e) {
        throw new ResolveException(
                      "Unable to contact name service when trying to resolve " + name + e.toString());
    }
    }
}
