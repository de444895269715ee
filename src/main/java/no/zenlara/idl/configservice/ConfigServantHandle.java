/*
 * Builds the POA-facing ConfigImplBridge around an AbstractConfigServant and records this handle
 * in the servant. create fills in the "config" interface name and "1.1" version, which match
 * ConfigFactory, and calls setServantHandle. The bare constructor does not call it, which leaves
 * the servant's getServantHandle throwing NoServantHandleException.
 */
package no.zenlara.idl.configservice;

import no.zenlara.middleware.AbstractServantHandle;

import org.omg.PortableServer.Servant;

public class ConfigServantHandle
    extends AbstractServantHandle {
    public ConfigServantHandle(String type, String version, AbstractConfigServant servant) {
        super(type, version);
        this.servant = servant;
        this.bridge = new ConfigImplBridge(this.servant);
    }

    public Servant getPOAServant() {
        return (Servant) this.bridge;
    }

    public AbstractConfigServant getConfig() {
        return this.servant;
    }

    static String versionNumber = "1.1";
    static String interfaceName = "config";

    static public ConfigServantHandle create(AbstractConfigServant servant) {
        ConfigServantHandle retur = new ConfigServantHandle(interfaceName, versionNumber, servant);
        servant.setServantHandle(retur);

        return retur;
    }

    private ConfigImplBridge bridge;
    private AbstractConfigServant servant;
}
