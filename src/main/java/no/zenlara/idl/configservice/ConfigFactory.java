package no.zenlara.idl.configservice;

import no.zenlara.idl.orb.configservice.config;
import no.zenlara.idl.orb.configservice.configHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

/**
 * Can be used for resolving an instance of the type Config.
 */

public class ConfigFactory {
  /**
   * Together with the component name, these form the ServantName to look up. They equal the values
   * in ConfigServantHandle, so changing one side alone breaks resolution.
   */
  static private String versionNumber = "1.1";
  static private String interfaceName = "config";

  /**
   * Resolves an implementation of IConfig from the component named <code>componentName</code>.
   * 
   * @exception ResolveException service could not be resolved. 
   * @exception FatalException serious error, seek help or restart system.
   **/
  public static IConfig createConfig(String componentName)
      throws ResolveException, FatalException {
    ServantName servantName =
        new ServantName(componentName, interfaceName, versionNumber);
    try {
      config configRef = configHelper.narrow(
                         (Middleware.getNameService())
                         .resolve(servantName));
      // narrow yields null for a nil reference. That case becomes a ResolveException rather than a
      // stub wrapping null.
      if (configRef == null) {
        throw new ResolveException("Can't narrow reference to type config from component " + componentName + "(or it was nil)");
      }

      // Return the stub found through the nameservice.
      ConfigStubBridge stub = new ConfigStubBridge(configRef);
      return (IConfig) stub;
    } catch (BAD_PARAM ex) {
      throw new ResolveException("Unable to contact name service when trying to resolve " + componentName + ex.toString());
    }
  }
}
