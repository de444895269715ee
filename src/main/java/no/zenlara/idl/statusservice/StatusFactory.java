/*
 * Resolves a status servant by name through the middleware name service and wraps the narrowed
 * CORBA reference in a StatusStubBridge, so callers get an IStatus whose calls reach the remote
 * object.
 */
package no.zenlara.idl.statusservice;

import no.zenlara.idl.orb.statusservice.status;
import no.zenlara.idl.orb.statusservice.statusHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

/**
 * Factory for making swig suitable status instances.
 */

public class StatusFactory
{    
    /**
     * This version and interfaceName form the ServantName together with the given name;
     * StatusServantHandle uses the same pair.
     */
    private static String versionNumber = "1.1";
    private static String interfaceName = "status";

    /** 
     * Create a status instance from a string.  
     * @param name Servant name.
     */
    static public IStatus createStatus(String name) throws ResolveException, FatalException {
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        
        try {
            status status = 
                statusHelper.narrow(Middleware.getNameService().resolve(servantName));
            if (status == null)
                throw new ResolveException("Can't narrow reference to type status " +
                                           "from component " + name + "(or it was nil)");
            else
                return new StatusStubBridge(status);
        } catch(BAD_PARAM e) {
            // BAD_PARAM raised during the lookup or the narrow becomes a ResolveException, with
            // the CORBA text appended directly after the name.
            throw new ResolveException("Unable to contact name service " +
                                       "when trying to resolve " + name + e.toString());
        }
    }
}
