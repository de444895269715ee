/*
 * Resolves a named db_random_read component through the middleware name service and returns it as
 * an IDbRandomRead stub bridge.
 */
package no.zenlara.idl.storageservice;

import no.zenlara.idl.orb.storageservice.db_random_read;
import no.zenlara.idl.orb.storageservice.db_random_readHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;

public class DbRandomReadFactory {
    private static String versionNumber = "1.1";
    private static String interfaceName = "db_random_read";

    public static IDbRandomRead createDbRandomRead(String name)
	throws ResolveException, FatalException {
        // The lookup key joins the component name with this interface's name and version. Both
        // must agree with what the servant side registers; DbRandomReadServantHandle uses the same
        // "db_random_read" and "1.1".
        no.zenlara.middleware.ServantName servantName =
               new no.zenlara.middleware.ServantName(name, interfaceName,
               versionNumber);

    try {
        db_random_read db_random_readRef =
            db_random_readHelper.narrow(
            Middleware.getNameService().resolve(servantName));

        // The helper's narrow returns null when resolve yields a nil reference.
        if (db_random_readRef == null) {
        throw new ResolveException(
            "Can't narrow reference to type db_random_read from component " +
            name + "(or it was nil)");
        }

        return new DbRandomReadStubBridge(db_random_readRef);
    } catch (org.omg.CORBA.BAD_PARAM e) {
        throw new ResolveException(
                      "Unable to contact name service when trying to resolve " + name + e.toString());
    }
    }
}
