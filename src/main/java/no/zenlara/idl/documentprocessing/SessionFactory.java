/*
 * Resolves a session object by component name through the middleware name service, under interface
 * name "session" and version "1.1". It returns the object wrapped in a SessionStubBridge so
 * callers use ISession.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.idl.orb.documentprocessing.session;
import no.zenlara.idl.orb.documentprocessing.sessionHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class SessionFactory {
  private static String versionNumber = "1.1";
  private static String interfaceName = "session";
      
  /**
   * A nil reference, which narrow turns into null, and any BAD_PARAM raised while resolving or
   * narrowing are both reported as ResolveException naming the component.
   */
  public static ISession createSession(String name) throws ResolveException, FatalException  {
      ServantName servantName = new ServantName
	  (name, interfaceName, versionNumber);
      
      try {
	  // Always narrow the resolved reference.
	  session sessionRef = sessionHelper.narrow(Middleware.getNameService().resolve(servantName));
	  if (sessionRef == null) {
	    throw new ResolveException("Can't narrow reference to type session from component " + name + "(or it was nil)");
	  }
	  
	  return new SessionStubBridge(sessionRef);
      } catch (BAD_PARAM e) {
	throw new ResolveException("Unable to contact name service when trying to resolve "
	  + name + e.toString());
      }
  }
}
