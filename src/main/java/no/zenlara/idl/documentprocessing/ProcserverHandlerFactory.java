/*
 * Looks up a procserver_handler object in the middleware name service by component name and wraps
 * it so callers work through IProcserverHandler instead of the CORBA type. The caller's name, the
 * fixed interface name and the version together form the ServantName key.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.idl.orb.documentprocessing.procserver_handler;
import no.zenlara.idl.orb.documentprocessing.procserver_handlerHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class ProcserverHandlerFactory {
  private static String versionNumber = "1.1";
  private static String interfaceName = "procserver_handler";
      
  /**
   * A nil reference, which narrow turns into null, is reported as ResolveException. Any BAD_PARAM
   * raised while resolving or narrowing is also reported as ResolveException, naming the
   * component.
   */
  public static IProcserverHandler createProcserverHandler(String name) throws ResolveException, FatalException  {
      ServantName servantName = new ServantName
	  (name, interfaceName, versionNumber);
      
      try {
	  // Always narrow the resolved reference.
	  procserver_handler procserver_handlerRef = procserver_handlerHelper.narrow(Middleware.getNameService().resolve(servantName));
	  if (procserver_handlerRef == null) {
	    throw new ResolveException("Can't narrow reference to type procserver_handler from component " + name + "(or it was nil)");
	  }
	  
	  return new ProcserverHandlerStubBridge(procserver_handlerRef);
      } catch (BAD_PARAM e) {
	throw new ResolveException("Unable to contact name service when trying to resolve "
	  + name + e.toString());
      }
  }
}
