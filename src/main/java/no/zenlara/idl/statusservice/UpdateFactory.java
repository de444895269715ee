package no.zenlara.idl.statusservice;

import no.zenlara.idl.orb.statusservice.update;
import no.zenlara.idl.orb.statusservice.updateHelper;
import no.zenlara.middleware.FatalException;
import no.zenlara.middleware.Middleware;
import no.zenlara.middleware.ResolveException;
import no.zenlara.middleware.ServantName;

import org.omg.CORBA.BAD_PARAM;

/**
 * Static methods to resolve update servants.
 */

public class UpdateFactory {
	
	/**
	 * The interface name and version must match the values UpdateServantHandle registers under, or
	 * resolve will not find the servant.
	 */
	private static String versionNumber = "1.1";
	private static String interfaceName = "update";
	
	/**
	 * Resolves remote update servants by consulting the name service.
	 * @param name Name of the actual remote servant.
	 * @return IUpdate instance (an UpdateStubBridge wrapping the resolved reference)
	 * @throws ResolveException If the reference can't be resolved or narrowed.
	 * @throws FatalException If name service is not able to function properly.
	 */
	public static IUpdate createUpdate(String name) throws ResolveException, FatalException {

		ServantName servantName = new ServantName(name, interfaceName, versionNumber);
		try {
			// Any BAD_PARAM raised by resolve or narrow is caught below and turned into a
			// ResolveException. A nil reference narrows to null and is rejected explicitly.
			update updateRef = updateHelper.narrow(Middleware.getNameService().resolve(servantName));
			if (updateRef == null) {
				throw new ResolveException("Can't narrow reference to type update from component "+name+"(or it was nil)");
			} else {
				return new UpdateStubBridge(updateRef);
			}
		} catch (BAD_PARAM e) {
			throw new ResolveException("Unable to contact name service when trying to resolve "+name+e.toString());
		}
	}
	
}
