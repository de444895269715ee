/*
 * Pairs an AbstractStatusServant with a StatusImplBridge, which getPOAServant hands out as the POA
 * servant so remote status calls reach the servant; create builds the handle and links the servant
 * back to it.
 */
package no.zenlara.idl.statusservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * A status servant.
 */

public class StatusServantHandle extends AbstractServantHandle {

    /**
     * Constructor
     */

    public StatusServantHandle(String type, String version, AbstractStatusServant servant) {
        super(type, version);
        this.servant = servant;
        bridge = new StatusImplBridge(this.servant);
    }

    /**
     * Get the camouflaged POA servant.
     */
    
    public Servant getPOAServant() {
        return bridge;
    }

    /**
     * Get the status servant.
     */
    
    public AbstractStatusServant getStatus() {
        return servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "status";
    private StatusImplBridge bridge;
    private AbstractStatusServant servant;
            
    static public StatusServantHandle create(AbstractStatusServant servant) {
	StatusServantHandle retur = 
	    new StatusServantHandle(interfaceName, versionNumber, servant);
	// Without this back link the servant's getServantHandle throws NoServantHandleException,
	// because the constructor does not set it.
	servant.setServantHandle(retur);
	return retur;
    }
}
