/*
 * Resolves a session_factory object by component name through the middleware name service and
 * returns it behind ISessionFactory as a SessionFactoryStubBridge. That bridge's createSession in
 * turn hands out sessions as SessionStubBridge objects.
 */
package no.zenlara.idl.documentprocessing;

import no.zenlara.idl.orb.documentprocessing.session_factory;
import no.zenlara.idl.orb.documentprocessing.session_factoryHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

public class SessionFactoryFactory {
  /**
   * Together with interfaceName and the caller's name these form the ServantName key. They carry
   * the same values as the constants in SessionFactoryServantHandle.
   */
  private static String versionNumber = "1.1";
  private static String interfaceName = "session_factory";
      
  public static ISessionFactory createSessionFactory(String name) throws ResolveException, FatalException  {
      ServantName servantName = new ServantName
	  (name, interfaceName, versionNumber);
      
      try {
	  // Always narrow the resolved reference.
	  session_factory session_factoryRef = session_factoryHelper.narrow(Middleware.getNameService().resolve(servantName));
	  if (session_factoryRef == null) {
	    throw new ResolveException("Can't narrow reference to type session_factory from component " + name + "(or it was nil)");
	  }
	  
	  return new SessionFactoryStubBridge(session_factoryRef);
      } catch (BAD_PARAM e) {
	throw new ResolveException("Unable to contact name service when trying to resolve "
	  + name + e.toString());
      }
  }
}
