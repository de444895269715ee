/*
 * Pairs an AbstractConfigurationServant with a ConfigurationImplBridge, which getPOAServant hands
 * out as the POA servant so remote configuration calls reach the servant; create builds the handle
 * and links the servant back to it.
 */
package no.zenlara.idl.statusservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

/**
 * A configuration servant.
 */

public class ConfigurationServantHandle extends AbstractServantHandle {

    /**
     * Constructor
     */

    public ConfigurationServantHandle(String type, String version, AbstractConfigurationServant servant) {
        super(type, version);
        this.servant = servant;
        // The bridge wraps the same object that getConfiguration returns.
        bridge = new ConfigurationImplBridge(this.servant);
    }

    /**
     * Get the camouflaged POA servant.
     */
    
    public Servant getPOAServant() {
        return bridge;
    }

    /**
     * Get the configuration servant.
     */
    
    public AbstractConfigurationServant getConfiguration() {
        return servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "configuration";
    private ConfigurationImplBridge bridge;
    private AbstractConfigurationServant servant;
            
    static public ConfigurationServantHandle create(AbstractConfigurationServant servant) {
	ConfigurationServantHandle retur = 
	    new ConfigurationServantHandle(interfaceName, versionNumber, servant);
	// Without this back link the servant's getServantHandle throws NoServantHandleException,
	// because the constructor does not set it.
	servant.setServantHandle(retur);
	return retur;
    }
}
