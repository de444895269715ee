/*
 * Builds a calling-side IServer for a named component by resolving it in the middleware name
 * service, narrowing the reference to the CORBA server type and wrapping it in a ServerStubBridge.
 */
package no.zenlara.idl.anchortext;

import no.zenlara.idl.orb.anchortext.server;
import no.zenlara.idl.orb.anchortext.serverHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

/**
 * Static methods for creating server stubs.
 *
 */
public class ServerFactory {
    static private String versionNumber = "1.1";
    static private String interfaceName = "server";

    /**
     * Resolve the named component and return a stub for it.
     * @param name component name
     */
    public static IServer createServer(String name) throws ResolveException, FatalException {
        // The lookup key joins the component name with the interface name and version held above,
        // the same pair ServerServantHandle gives its handles.
        ServantName servantName = new ServantName(name, interfaceName, versionNumber);
        try {
            server serverRef = serverHelper.narrow(Middleware.getNameService().resolve(servantName));
			// narrow yields null for a nil reference, which becomes a ResolveException instead of
			// a stub wrapped around null.
			if (serverRef==null) { 
				throw new ResolveException("Can't narrow reference to type server from component "+name+"(or it was nil)");
			}
            return new ServerStubBridge(serverRef);
        }
        catch (BAD_PARAM e) {
            throw new ResolveException("Unable to contact name service when trying to resolve "+name + e.toString());
        }
    }

}
