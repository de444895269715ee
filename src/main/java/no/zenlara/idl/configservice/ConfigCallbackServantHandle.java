/*
 * Pairs an AbstractConfigCallbackServant with the ConfigCallbackImplBridge that the POA actually
 * dispatches to, and links the servant back to this handle. Use create rather than the
 * constructor: only create calls setServantHandle. Without that call, the servant's
 * getServantHandle throws NoServantHandleException.
 */
package no.zenlara.idl.configservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class ConfigCallbackServantHandle
    extends AbstractServantHandle {
    public ConfigCallbackServantHandle(String type, String version, AbstractConfigCallbackServant servant) {
        super(type, version);
        this.servant = servant;
        this.bridge = new ConfigCallbackImplBridge(this.servant);
    }

    public Servant getPOAServant() {
        return (Servant) this.bridge;
    }

    public AbstractConfigCallbackServant getConfigCallback() {
        return this.servant;
    }

    /**
     * These are the same interface name and version strings that ConfigCallbackFactory puts in the
     * ServantName it resolves.
     */
    static String versionNumber = "1.1";
    static String interfaceName = "config_callback";

    static public ConfigCallbackServantHandle create(AbstractConfigCallbackServant servant) {
        ConfigCallbackServantHandle retur = new ConfigCallbackServantHandle(interfaceName, versionNumber, servant);
        servant.setServantHandle(retur);

        return retur;
    }

    private ConfigCallbackImplBridge bridge;
    private AbstractConfigCallbackServant servant;
}
