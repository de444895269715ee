/*
 * Resolves a named remote content_callback through the middleware name service and wraps it in a
 * ContentCallbackStubBridge, so callers see only IContentCallback. The name, interface name and
 * version form the ServantName that is looked up and narrowed. A nil narrow result, or a BAD_PARAM
 * from resolve or narrow, becomes a ResolveException that carries the requested name.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.idl.orb.documentprocessing.content_callback;
import no.zenlara.idl.orb.documentprocessing.content_callbackHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class ContentCallbackFactory 
{
  private static String versionNumber = "1.1";
  /**
   * ContentCallbackServantHandle holds the same two values, and they join the caller's name in the
   * ServantName used for the lookup.
   */
  private static String interfaceName = "content_callback";

  /**
   * Dynamically create an IContentCallback interface.
   */
  public static IContentCallback createContentCallback(String name)
    throws ResolveException, FatalException
  {
    ServantName servantName = new ServantName(name, interfaceName, versionNumber);

    try 
    {
      content_callback content_callbackRef = 
        content_callbackHelper.narrow(Middleware.getNameService().
        resolve(servantName));

      if (content_callbackRef == null)
      {
        throw new ResolveException("Can't narrow reference to type content_callback " +
          "from component " + name + "(or it was nil)");
      }

      return new ContentCallbackStubBridge(content_callbackRef);
    } 
    catch (BAD_PARAM e)
    {
      throw new ResolveException("Unable to contact name service when trying to resolve " + name + e.toString());
    }
  }
}
