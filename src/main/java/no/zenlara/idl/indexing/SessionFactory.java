/*
 * Looks up a session component by name through the middleware name service. It narrows the
 * reference and wraps it in a SessionStubBridge exposed as ISession. Unlike the other factories
 * here, its lookup key uses version 1.2.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

public class SessionFactory {
    private static String versionNumber = "1.2";
    private static String interfaceName = "session";
    
    public static ISession createSession(String name)
        throws ResolveException, FatalException {
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        
        try {
            no.zenlara.idl.orb.indexing.session sessionRef = no.zenlara.idl.orb.indexing.sessionHelper.narrow(
                    Middleware.getNameService().resolve(servantName));
            
            // A nil reference narrows to null, so it is turned into a ResolveException instead of
            // being wrapped.
            if (sessionRef == null) {
                throw new ResolveException("Can't narrow reference to type session from component " +
                        name + "(or it was nil)");
            }
            
            return new no.zenlara.idl.indexing.SessionStubBridge(sessionRef);
        } catch (org.omg.CORBA.BAD_PARAM bp) {
            throw new ResolveException("Unable to contact name service when trying to resolve " +
            name + bp.toString());
        }
    }
}
