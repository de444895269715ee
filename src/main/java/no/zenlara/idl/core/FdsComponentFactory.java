/*
 * Resolves a named remote fds_component through the middleware name service and hands it back as
 * an IFdsComponent, so callers work with the Java interface rather than the CORBA stub. The
 * caller's name, the interface name and the version form a ServantName. A nil narrow result, or a
 * BAD_PARAM raised during resolve or narrow, becomes a ResolveException.
 */
package no.zenlara.idl.core;

import no.zenlara.idl.orb.core.fds_component;
import no.zenlara.idl.orb.core.fds_componentHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class FdsComponentFactory 
{
  /**
   * These two values, which FdsComponentServantHandle also holds, join the caller's name in the
   * ServantName used for the lookup.
   */
  private static String versionNumber = "1.1";
  private static String interfaceName = "fds_component";

  /**
   * Dynamically create an IFdsComponent interface.
   */
  public static IFdsComponent createFdsComponent(String name)
    throws ResolveException, FatalException
  {
    ServantName servantName = new ServantName(name, interfaceName, versionNumber);

    try 
    {
      fds_component fds_componentRef = 
        fds_componentHelper.narrow(Middleware.getNameService().
        resolve(servantName));

      if (fds_componentRef == null)
      {
        throw new ResolveException("Can't narrow reference to type fds_component " +
          "from component " + name + "(or it was nil)");
      }

      return new FdsComponentStubBridge(fds_componentRef);
    } 
    catch (BAD_PARAM e)
    {
      throw new ResolveException("Unable to contact name service when trying to resolve " + name + e.toString());
    }
  }
}
