/*
 * Resolves a named remote processor_server through the middleware name service and wraps it in a
 * ProcessorServerStubBridge, so callers see only IProcessorServer. The name, interface name and
 * version form the ServantName that is resolved and narrowed. A nil narrow result, or a BAD_PARAM
 * from resolve or narrow, becomes a ResolveException naming the requested component.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.idl.orb.documentprocessing.processor_server;
import no.zenlara.idl.orb.documentprocessing.processor_serverHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class ProcessorServerFactory 
{
  private static String versionNumber = "1.1";
  /**
   * ProcessorServerServantHandle holds the same two values, and they join the caller's name in the
   * ServantName used for the lookup.
   */
  private static String interfaceName = "processor_server";

  /**
   * Dynamically create an IProcessorServer interface.
   */
  public static IProcessorServer createProcessorServer(String name)
    throws ResolveException, FatalException
  {
    ServantName servantName = new ServantName(name, interfaceName, versionNumber);

    try 
    {
      processor_server processor_serverRef = 
        processor_serverHelper.narrow(Middleware.getNameService().
        resolve(servantName));

      if (processor_serverRef == null)
      {
        throw new ResolveException("Can't narrow reference to type processor_server " +
          "from component " + name + "(or it was nil)");
      }

      return new ProcessorServerStubBridge(processor_serverRef);
    } 
    catch (BAD_PARAM e)
    {
      throw new ResolveException("Unable to contact name service when trying to resolve " + name + e.toString());
    }
  }
}
