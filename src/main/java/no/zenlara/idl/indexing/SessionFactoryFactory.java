/*
 * Looks up a session_factory component by name through the middleware name service. It narrows the
 * reference and returns it wrapped in a SessionFactoryStubBridge, typed as ISessionFactory.
 */
package no.zenlara.idl.indexing;

import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

public class SessionFactoryFactory {
    private static String versionNumber = "1.1";
    private static String interfaceName = "session_factory";
    
    public static ISessionFactory createSessionFactory(String name)
        throws ResolveException, FatalException {
        // The key joins the component name with the fixed interface name and version 1.1.
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        
        try {
            no.zenlara.idl.orb.indexing.session_factory session_factoryRef = no.zenlara.idl.orb.indexing.session_factoryHelper.narrow(
                    Middleware.getNameService().resolve(servantName));
            
            if (session_factoryRef == null) {
                throw new ResolveException("Can't narrow reference to type session_factory from component " +
                        name + "(or it was nil)");
            }
            
            return new no.zenlara.idl.indexing.SessionFactoryStubBridge(session_factoryRef);
        } catch (org.omg.CORBA.BAD_PARAM bp) {
            throw new ResolveException("Unable to contact name service when trying to resolve " +
            name + bp.toString());
        }
    }
}
