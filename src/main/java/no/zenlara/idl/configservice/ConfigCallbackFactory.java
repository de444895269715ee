package no.zenlara.idl.configservice;

import no.zenlara.idl.orb.configservice.config_callback;
import no.zenlara.idl.orb.configservice.config_callbackHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

/**
 * Can be used for resolving an instance of the type ConfigCallback.
 */

public class ConfigCallbackFactory {
    /**
     * Together with the component name, these form the ServantName looked up in the name service.
     * They equal the values in ConfigCallbackServantHandle, so change both together or resolution
     * fails.
     */
    static private String versionNumber = "1.1";
    static private String interfaceName = "config_callback";

    /**
     * Resolves an implementation of IConfigCallback from the component named
     * <code>componentName</code>.
     *
     * @return A bridge to the resolved config_callback reference.
     * @exception ResolveException service could not be resolved.
     * @exception FatalException serious error, seek help or restart system.
     */
    public static IConfigCallback createConfigCallback(String componentName)
            throws ResolveException, FatalException {
        ServantName servantName =
            new ServantName(componentName, interfaceName, versionNumber);
        try {
            // A BAD_PARAM raised from the lookup or the narrow is caught below and reported as a
            // ResolveException.
            config_callback config_callbackRef = config_callbackHelper.narrow(
                    (Middleware.getNameService())
                    .resolve(servantName));
            // narrow yields null for a nil reference. Rejecting it here keeps a bridge from
            // wrapping a null stub.
            if (config_callbackRef == null) {
                throw new ResolveException("Can't narrow reference to type config_callback from component " + componentName + "(or it was nil)");
            }

            // Return the stub found through the nameservice.
            ConfigCallbackStubBridge stub = new ConfigCallbackStubBridge(config_callbackRef);
            return (IConfigCallback) stub;
        } catch (BAD_PARAM ex) {
            throw new ResolveException("Unable to contact name service when trying to resolve " + componentName + ex.toString());
        }
    }
}
