package no.zenlara.idl.statusservice;

import no.zenlara.middleware.NoServantHandleException;

/**
 * This class is abstract superclas for all configuration servant classes.
 */

public abstract class AbstractConfigurationServant implements IConfiguration {

    /**
     * Get the servant handle.
     */

    public ConfigurationServantHandle getServantHandle() throws NoServantHandleException{
        // The handle is null until setServantHandle runs, which ConfigurationServantHandle.create
        // does. Asking earlier throws instead of returning null.
        if (servantHandle == null)
            throw new NoServantHandleException("");
        return servantHandle;
    }
    
    public void setServantHandle(ConfigurationServantHandle servantHandle) {
        this.servantHandle = servantHandle;
    }

    private ConfigurationServantHandle servantHandle;
}
