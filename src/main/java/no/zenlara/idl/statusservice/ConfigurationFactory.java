/*
 * Resolves a configuration servant by name through the middleware name service and wraps the
 * narrowed CORBA reference in a ConfigurationStubBridge, so callers get an IConfiguration whose
 * calls reach the remote object.
 */
package no.zenlara.idl.statusservice;

import no.zenlara.idl.orb.statusservice.configuration;
import no.zenlara.idl.orb.statusservice.configurationHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

/**
 * Factory for making swig suitable configuration instances.
 */

public class ConfigurationFactory
{    
    /**
     * This version and interfaceName form the ServantName together with the given name;
     * ConfigurationServantHandle uses the same pair.
     */
    private static String versionNumber = "1.1";
    private static String interfaceName = "configuration";

    /** 
     * Create a configuration instance from a string.  
     * @param name Servant name.
     */
    static public IConfiguration createConfiguration(String name) 
        throws ResolveException, FatalException
    {
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        
        try {
            configuration configuration = 
                configurationHelper.narrow(Middleware.getNameService().resolve(servantName));
            // A null narrow result is reported as a ResolveException instead of being returned.
            if (configuration == null)
                throw new ResolveException("Can't narrow reference to type configuration " +
                                           "from component " + name + "(or it was nil)");
            else
                return new ConfigurationStubBridge(configuration);
        } catch(BAD_PARAM e) {
            // BAD_PARAM raised during the lookup or the narrow becomes a ResolveException, with
            // the CORBA text appended directly after the name.
            throw new ResolveException("Unable to contact name service " +
                                       "when trying to resolve " + name + e.toString());
        }
    }
}
